package com.ralsavex.lib.zzhotfix.common
