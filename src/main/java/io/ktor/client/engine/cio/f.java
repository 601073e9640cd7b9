/*
 * Engine configuration. Each instance creates two helper objects of its own, and the constructor
 * fixes the int setting at 1000 and the long setting at 15000.
 */
package io.ktor.client.engine.cio;

import bn.m1_2;

import mh.f0_2;

import sg.HttpClientEngineConfig;

public final class f extends HttpClientEngineConfig {
	public final m1_2 a = new m1_2();
	public final f0_2 b = new f0_2();
	public final int c;
	public final long d;

	public f() {
		this.c = 1000;
		this.d = 15000L;
	}
}
