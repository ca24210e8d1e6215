/*
 * Holds one device's IP address, port, login credentials and channel, together with its catheter
 * room and type codes; sort defaults to 0.
 */
package com.android.elab.or.bean

data class Device(
    var deviceId: Int,
    var deviceName: String,
    var catheterRoomId: Int,
    var catheterRoomName: String,
    var deviceType: Int,
    var ipAddress: String,
    var port: String,
    var userName: String,
    var password: String,
    var channel: Int,
    var sort: Int = 0,
    var monitorType: Int
)
