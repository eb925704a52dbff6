/* Stand-in for the host API that loads the client (no registry serves it): called members only. */
package net.runelite.api;

public interface Renderable {
}
