package com.telnono.arch.update.listener;

import com.telnono.arch.update.entity.UpdateEntity;

/**
 * Receives the result of an asynchronous IUpdateParser.
 */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
