/*
 * Empty Serializable class; it declares no fields, so instances carry no data.
 */
package com.telnono.arch.base.config;

import java.io.Serializable;

public class VideoRecordConfig implements Serializable {
}
