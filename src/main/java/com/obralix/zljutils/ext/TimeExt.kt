package com.obralix.zljutils.ext
