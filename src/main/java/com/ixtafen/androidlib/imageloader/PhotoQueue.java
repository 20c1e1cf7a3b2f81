/*
 * Holds pending load requests in a stack, so the newest pops first.
 */
package com.ixtafen.androidlib.imageloader;

import java.util.Stack;

final class PhotoQueue {

	private ImageLoader loader;

	Stack queue;

	PhotoQueue(ImageLoader loader) {

		this.loader = loader;
		queue = new Stack();
	}
}
