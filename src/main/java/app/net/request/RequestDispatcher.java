/*
 * Declares dispatch through a request chain, where each link exposes its request and proceeds with
 * a callback, yielding a Future.
 */
package app.net.request;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface RequestDispatcher {

    Future send(RequestChain chain);

    interface RequestChain {

        Request request();

        Future proceed(Request request, RequestCallback callback);

        RequestCallback nextChain();
    }
}
