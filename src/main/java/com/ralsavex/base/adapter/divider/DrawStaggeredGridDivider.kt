package com.ralsavex.base.adapter.divider
