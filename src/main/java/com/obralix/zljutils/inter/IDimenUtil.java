package com.obralix.zljutils.inter;

public interface IDimenUtil {
    int dpToPx(float dp);

    int spToPx(int sp);
}
