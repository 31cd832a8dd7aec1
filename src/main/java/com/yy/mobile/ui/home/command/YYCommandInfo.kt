package com.yy.mobile.ui.home.command

/**
 * A YY command's info from the server: the page to open and the data to hand it.
 */
data class YYCommandInfo(val h5: String, val jsonData: String)
