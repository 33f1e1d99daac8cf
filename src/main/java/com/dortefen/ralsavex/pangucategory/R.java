package com.dortefen.ralsavex.pangucategory;

public final class R {
}
