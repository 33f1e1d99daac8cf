package com.ralsavex.uilib.manager
