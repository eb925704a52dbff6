/*
 * Represents a ground object placed on a scene tile. It exposes the object's position, identity
 * and overlay geometry. The coordinate and config fields are stored multiplied by one constant and
 * read back through getters that multiply by another, so any code touching the fields directly
 * must apply the matching factor. The hash packs the object id and the world view id, which
 * together choose the ClientWorldView used to resolve positions. Geometry methods build a
 * LocalPoint from getX, getY and the world view id, then delegate to Perspective with
 * ClientHolder.client. The static rebuildSceneMinimap redraws the minimap image and its icon list
 * for the top-level world.
 */
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.TileObject;
import net.runelite.api.WorldView;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/** SceneTileObject — a ground object on a scene tile */
public final class SceneTileObject implements GroundObject, TileObject {

   static SceneState sharedScene;

   /** The plane of the tile this object is on. */
   public int plane;

   int y;

   int z;

   /** Hash representing this object. */
   public long hash;

   /** Configuration of this object. */
   int config;

   /** The renderable for this object. */
   public RenderableEntity renderable;

   int x;

   static final int DEFAULT_VALUE = 5;

   public long getHash() {
      return this.hash * 9217623431926299727L;
   }

   public WorldView getWorldView() {
      return this.resolveWorldView();
   }

   public void setHash(long value) {
      this.hash = 3196794924646587055L * value;
   }

   public void setZ(int value) {
      this.z = value * -1730296137;
   }

   public int getZ() {
      return this.z * 91485959;
   }

   int getOrientation() {
      return this.config * 892854750;
   }

   public Point getMinimapLocation() {
      return Perspective.localToMinimap(ClientHolder.client, this.getLocalLocation());
   }

   public int getId() {
      // The id is the 32 bits of the hash starting at bit 20, taken after the unsigned shift and
      // masked to an unsigned int range before narrowing.
      return (int)(0xFFFFFFFFL & this.getHash() >>> 20);
   }

   public RenderableEntity getEntity() {
      return this.renderable;
   }

   int getConfigValue(int guard) {
      try {
         return this.config * 354817629;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ew.an(" + ')');
      }
   }

   public int getPlane() {
      return this.plane;
   }

   public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
      return Perspective.getCanvasTextLocation(ClientHolder.client, graphics, this.getLocalLocation(), text, zOffset);
   }

   public int getWorldViewId() {
      // The top 12 bits of the hash hold the world view id; the all-ones value 4095 is mapped to
      // -1.
      int worldViewId = (int)(this.getHash() >> 52 & 4095L);
      if (worldViewId == 4095) {
         worldViewId = -1;
      }

      return worldViewId;
   }

   public Shape getConvexHull() {
      SceneModel model = this.getTileModel();
      // A missing renderable or model yields a null hull rather than an exception.
      return model == null ? null : model.getConvexHull(this.resolveWorldView(), this.getX(), this.getY(), 0, this.getZ());
   }

   public int getX() {
      return this.x * 332651175;
   }

   public void setRenderable(RenderableEntity renderable) {
      this.renderable = renderable;
   }

   public Shape getClickbox() {
      // Reads the fields directly, applying the same factors as getX, getY and getZ.
      return Perspective.getClickbox(ClientHolder.client, this.resolveWorldView(), this.getTileModel(), 0, this.x * 332651175, this.y * 1338558477, this.z * 91485959);
   }

   public void setY(int value) {
      this.y = value * -103495995;
   }

   public Point getCanvasLocation() {
      return this.getCanvasLocation(0);
   }

   public int getY() {
      return this.y * 1338558477;
   }

   public Point getCanvasLocation(int zOffset) {
      return Perspective.localToCanvas(ClientHolder.client, this.getLocalLocation(), this.getPlane(), zOffset);
   }

   public int getConfig() {
      return this.config * 354817629;
   }

   @Nullable
   public String getOpOverride(int index) {
      OpOverrides overrides = this.resolveWorldView().getOpOverrides(this.getHash());
      // Without overrides for this hash, no override text exists and null is returned.
      return overrides == null ? null : overrides.getOverride(index);
   }

   public LocalPoint getLocalLocation() {
      return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
   }

   public ClientWorldView resolveWorldView() {
      return ClientWorldView.forId(this.getWorldViewId());
   }

   void initConfig(int config, int guard) {
      try {
         this.config = 145976821 * config;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ew.az(" + ')');
      }
   }

   public SceneModel getTileModel() {
      RenderableEntity entity = this.getEntity();
      if (entity == null) {
         return null;
      } else {
         // A renderable that is already a SceneModel is used as is; any other is converted through
         // toModel.
         return entity instanceof SceneModel ? (SceneModel)entity : entity.toModel();
      }
   }

   public void setConfig(int value) {
      this.config = value * 145976821;
   }

   public Polygon getCanvasTilePoly() {
      int width = 1;
      int height = 1;
      // A SceneGameObject covers a rectangle of tiles, so its polygon spans endX-startX+1 by
      // endY-startY+1 tiles; for example, startX 10 and endX 11 give a width of 2. Anything else
      // covers one tile.
      if ((Object) this instanceof SceneGameObject) {
         SceneGameObject gameObject = (SceneGameObject)(Object)this;
         width = 668847181 * gameObject.endX - gameObject.startX * 93017265 + 1;
         height = gameObject.endY * 152893519 - gameObject.startY * 1761182583 + 1;
      }

      return Perspective.getCanvasTileAreaPoly(ClientHolder.client, this.getLocalLocation(), width, height, this.getPlane(), 0);
   }

   /** Redraws the minimap image and collects its map icons when the plane has changed. */
   static final void rebuildSceneMinimap(int guard) {
      try {
         // Runs only when the recorded plane differs from the top-level plane. The new plane is
         // stored first, so repeat calls do nothing until the plane changes again.
         if (MinimapState.lastPlane * 224448953 != -394426845 * Worlds.topLevel.plane) {
            if (guard >= -581777119) {
               throw new IllegalStateException();
            }

            MinimapState.lastPlane = -1579092805 * Worlds.topLevel.plane;
            int plane = Worlds.topLevel.plane * -394426845;
            int[] pixels = MinimapImages.sprite.pixels;

            for (int i = 0; i < pixels.length; ++i) {
               if (guard >= -581777119) {
                  throw new IllegalStateException();
               }

               // Resets every pixel of the minimap sprite before tiles are drawn over it.
               pixels[i] = 1;
            }

            for (int y = 1; y < 103; ++y) {
               if (guard >= -581777119) {
                  throw new IllegalStateException();
               }

               // Each tile is 4 pixels wide on a 512-wide image, and each tile row is 2048 pixels,
               // which is 4 image rows. The row index is inverted, so higher y lands nearer the
               // top. For y = 1 the offset is 102*2048+24628 = 233524.
               int offset = (103 - y) * 2048 + 24628;

               for (int x = 1; x < 103; ++x) {
                  if (guard >= -581777119) {
                     throw new IllegalStateException();
                  }

                  // A tile is drawn only when both bits of 0x18 in its settings are clear.
                  if ((Worlds.topLevel.tileSettings[plane][x][y] & 0x18) == 0) {
                     if (guard >= -581777119) {
                        throw new IllegalStateException();
                     }

                     MinimapRenderer.drawTile(Worlds.topLevel.scene, pixels, offset, 512, plane, x, y);
                  }

                  // The plane check keeps plane+1 inside tileSettings. It lets a tile on the plane
                  // above whose settings have bit 8 set be drawn onto this plane's image as well.
                  if (plane < 3) {
                     if (guard >= -581777119) {
                        throw new IllegalStateException();
                     }

                     if (0 != (Worlds.topLevel.tileSettings[plane + 1][x][y] & 8)) {
                        if (guard >= -581777119) {
                           throw new IllegalStateException();
                        }

                        MinimapRenderer.drawTile(Worlds.topLevel.scene, pixels, offset, 512, plane + 1, x, y);
                     }
                  }

                  offset += 4;
               }
            }

            // Each channel is 228 + random 0..19, giving 228..247. primaryColor fills all three
            // channels. secondaryColor uses the same range in the red channel only.
            int primaryColor = ((int)(Math.random() * 20.0D) + 238 - 10 << 16) + ((int)(Math.random() * 20.0D) + 238 - 10 << 8) + (int)(Math.random() * 20.0D) + 238 - 10;
            int secondaryColor = (int)(Math.random() * 20.0D) + 238 - 10 << 16;
            // Makes the sprite the drawing target, so the wall pass below paints into the minimap
            // image.
            MinimapImages.sprite.setRasterTarget();

            for (int y = 1; y < 103; ++y) {
               if (guard >= -581777119) {
                  return;
               }

               for (int x = 1; x < 103; ++x) {
                  if (guard >= -581777119) {
                     throw new IllegalStateException();
                  }

                  if ((Worlds.topLevel.tileSettings[plane][x][y] & 0x18) == 0) {
                     if (guard >= -581777119) {
                        return;
                     }

                     MinimapWallRenderer.drawWalls(plane, x, y, primaryColor, secondaryColor, (byte)93);
                  }

                  if (plane < 3) {
                     if (guard >= -581777119) {
                        return;
                     }

                     if (0 != (Worlds.topLevel.tileSettings[plane + 1][x][y] & 8)) {
                        if (guard >= -581777119) {
                           throw new IllegalStateException();
                        }

                        MinimapWallRenderer.drawWalls(plane + 1, x, y, primaryColor, secondaryColor, (byte)49);
                     }
                  }
               }
            }

            // The icon list is rebuilt from zero each time, scanning all 104x104 tiles rather than
            // the 1..102 range drawn above.
            MinimapState.iconCount = 0;

            for (int x = 0; x < 104; ++x) {
               if (guard >= -581777119) {
                  return;
               }

               for (int y = 0; y < 104; ++y) {
                  long tag = Worlds.topLevel.scene.getGroundObjectTag(-394426845 * Worlds.topLevel.plane, x, y);
                  if (tag != 0L) {
                     if (guard >= -581777119) {
                        return;
                     }

                     int iconId = ObjectDefinitions.get(TagUtil.objectId(tag), (byte)-90).mapIconId * -2143498689;
                     // A negative mapIconId means the object has no map icon; icons flagged as not
                     // shown on the minimap are skipped too.
                     if (iconId >= 0) {
                        if (!MapIconDefinitions.get(iconId, -1528532394).showOnMinimap) {
                           if (guard >= -581777119) {
                              throw new IllegalStateException();
                           }
                        } else {
                           MinimapState.iconSprites[1259937351 * MinimapState.iconCount] = MapIconDefinitions.get(iconId, -1528532394).getSprite(false, -488911273);
                           MinimapState.iconX[MinimapState.iconCount * 1259937351] = x;
                           MinimapState.iconY[MinimapState.iconCount * 1259937351] = y;
                           // The count is kept in scaled form and read through the same factor
                           // used for the array indices above.
                           MinimapState.iconCount += 73083767;
                        }
                     }
                  }
               }
            }

            // Notifies the minimap controller only after the image and the icon arrays are both
            // complete.
            MinimapController.instance.refresh(-523588085);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ew.au(" + ')');
      }
   }

   SceneTileObject() {
   }

   public void setX(int value) {
      this.x = value * 1782066455;
   }

   public WorldPoint getWorldLocation() {
      // An unresolved world view id falls back to the top-level world.
      ClientWorldView worldView = ClientWorldView.forId(this.getWorldViewId());
      if (worldView == null) {
         worldView = Worlds.topLevel;
      }

      int startY;
      if ((Object) this instanceof SceneGameObject) {
         SceneGameObject gameObject = (SceneGameObject)(Object)this;
         int startX = gameObject.startX * 93017265;
         startY = gameObject.startY * 1761182583;
         int spanX = gameObject.endX * 668847181 - startX;
         int spanY = gameObject.endY * 152893519 - startY;
         // A multi-tile object is located at its centre, using integer halving. For example,
         // startX 10 and endX 13 give a span of 3 and an x of 10+1 = 11.
         return WorldPoint.fromScene(worldView, startX + spanX / 2, spanY / 2 + startY, this.getPlane());
      } else {
         return WorldPoint.fromLocal(worldView, this.getX(), this.getY(), this.getPlane());
      }
   }

   public Renderable getRenderable() {
      return this.getEntity();
   }

   public boolean isOpShown(int index) {
      OpOverrides overrides = this.resolveWorldView().getOpOverrides(this.getHash());
      // Without overrides for this hash, every op counts as shown.
      return overrides == null || overrides.isShown(index);
   }
}
