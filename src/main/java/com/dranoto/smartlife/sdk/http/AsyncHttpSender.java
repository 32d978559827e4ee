/*
 * Moves each send onto a cached thread pool, so the caller returns at once and the callback runs
 * on a pool thread; one lazily created instance and its pool are shared by all callers.
 */
package com.dranoto.smartlife.sdk.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncHttpSender extends HttpSender {
	private final ExecutorService executor;
	private static AsyncHttpSender instance = null;
	
	public static AsyncHttpSender getInstance(){
		if(instance == null){
			instance = new AsyncHttpSender();
		}
		
		return instance;
	}
	
	private AsyncHttpSender(){
		executor = Executors.newCachedThreadPool();
	}
	
	@Override
	public final void send(final String path, final byte[] body, final ResponseCallback callback){
		executor.execute(new Runnable() {
			@Override
			public final void run(){
				AsyncHttpSender.super.send(path, body, callback);
			}
		});
	}
}
