package com.ralsavex.uilib.lottie
