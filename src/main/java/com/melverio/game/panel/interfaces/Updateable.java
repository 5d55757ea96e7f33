/*
 * Contract for objects that advance one step using the shared game context.
 */
package com.melverio.game.panel.interfaces;

import com.melverio.game.model.GameContext;

public interface Updateable {
	public void update(GameContext context);
}
