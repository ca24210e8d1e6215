/*
 * Receives each UpdateError that XUpdate.onUpdateError reports, when one is registered.
 */
package com.telnono.arch.update.listener;

import com.telnono.arch.update.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
