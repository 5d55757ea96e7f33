/*
 * Contract for a particle source. init and gen write new particles into an array slice starting at
 * offset, with at most maxcount entries, and return how many they wrote.
 */
package com.melverio.game.particle;

public interface IParticleGenerater {
	
	public int init(Particle[] destinations, int offset, int maxcount);
	
	public int gen(Particle[] destinations, int offset, int maxcount, float stride);
	
	public boolean isFinished();
	
	public void recycle();
}
