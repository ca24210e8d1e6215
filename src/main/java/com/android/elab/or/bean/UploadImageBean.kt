/*
 * Carries a single image URL string, which may be null.
 */
package com.android.elab.or.bean

data class UploadImageBean (
    var imageUrl : String?
)
