package com.telnono.arch.update.proxy;

import com.telnono.arch.update.entity.UpdateEntity;
import com.telnono.arch.update.listener.IUpdateParseCallback;

/**
 * Turns the version check's reply into an UpdateEntity. An asynchronous parser answers through
 * the callback, a synchronous one by returning.
 */
public interface IUpdateParser {
    boolean isAsyncParser();

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    UpdateEntity parseJson(String json) throws Exception;
}
