/*
 * Runs one drawRuler pass of the given portrait ruler view on its own thread.
 */
package com.ixleto.ruler.view;

class PortraitRenderThread extends Thread {
	final PortraitRulerView rulerView;

	PortraitRenderThread(PortraitRulerView rulerView) {
		this.rulerView = rulerView;
	}

	@Override
	public void run() {
		rulerView.drawRuler();
	}
}
