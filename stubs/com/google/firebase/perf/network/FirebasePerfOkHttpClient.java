/*
 * Stand-in for Firebase Performance's OkHttp wrapper, which no registry this project reaches
 * serves. It runs the call as it is and records no network metric.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
