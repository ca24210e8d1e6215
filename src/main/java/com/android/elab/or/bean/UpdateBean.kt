/*
 * Read-only record of code, name, downloadUrl, content, status, fileSize, fileMd5 and
 * creationTime.
 */
package com.android.elab.or.bean

data class UpdateBean(
    val code: Int,
    val name: String,
    val downloadUrl: String,
    val content: String,
    val status: Int,
    val fileSize: Int,
    val fileMd5: String,
    val creationTime: String,
)
