package com.zalmelia.challenge

lateinit var cu_d: String

const val fixedIV = "1234567890123456"
