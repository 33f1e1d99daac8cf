package com.dortefen.ralsavex.dao;

public final class R {
}
