package com.ralsavex.lib.zzhotfix.request

object GetPatchRequest
