/*
 * Runs one drawScale pass of the given landscape ruler view on its own thread.
 */
package com.ixleto.ruler.view;

class LandscapeRenderThread extends Thread {
	final LandscapeRulerView rulerView;

	LandscapeRenderThread(LandscapeRulerView rulerView) {
		this.rulerView = rulerView;
	}

	@Override
	public void run() {
		rulerView.drawScale();
	}
}
