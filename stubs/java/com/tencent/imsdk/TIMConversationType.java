// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
