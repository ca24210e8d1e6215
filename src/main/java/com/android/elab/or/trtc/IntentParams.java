package com.android.elab.or.trtc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The other users of a call, handed to the call screens as an intent extra.
 */
public class IntentParams implements Serializable {
    public List<UserModel> mUserModels;

    public IntentParams(List<UserModel> userModels) {
        mUserModels = new ArrayList<>(userModels);
    }

    public IntentParams(UserModel userModel) {
        mUserModels = new ArrayList<>();
        mUserModels.add(userModel);
    }
}
