/*
 * Describes one portrait-beauty shader pass whose variant is chosen by an int flag. The five
 * factory methods bind five labels to flags 0 to 4. newFilter adds the flag as a uniform to the
 * filter built by the superclass, and the flag travels through a Parcel after the superclass
 * fields.
 */
package com.dortefen.api.filter.filters;

import android.os.Parcel;

import com.dortefen.api.filter.BaseFilter;
import com.dortefen.api.filter.BaseFilterDes;
import com.dortefen.api.filter.GLParam;
import com.dortefen.api.filter.GLSLRender;
import com.dortefen.filter.R;

public class DoubleBeautysFilter extends BaseFilterDes {

    /**
     * Passed to the shader as the "flag" int uniform; the factories use 0 to 4.
     */
    public int flag;

    public DoubleBeautysFilter(String label, int flag) {
        super(label, GLSLRender.FILTER_PORTRAIT_BEAUTY, R.raw.d1005_1012_portraitbeauty);
        this.flag = flag;
    }

    public static DoubleBeautysFilter createDepthWhiteningFilter() {
        return new DoubleBeautysFilter("DepthWhiteningFilter", 3);
    }

    public static DoubleBeautysFilter createEclecticRedLipsFilter() {
        return new DoubleBeautysFilter("EclecticRedLipsFilter", 4);
    }

    public static DoubleBeautysFilter createFreshBeautyFilter() {
        return new DoubleBeautysFilter("FreshBeautyFilter", 1);
    }

    public static DoubleBeautysFilter createSmoothSkinFilter() {
        return new DoubleBeautysFilter("SmoothSkinFilter", 0);
    }

    public static DoubleBeautysFilter createSweetPleasantFilter() {
        return new DoubleBeautysFilter("SweetPleasantFilter", 2);
    }

    @Override
    public BaseFilter newFilter() {
        BaseFilter baseFilter = super.newFilter();
        // Added after super.newFilter, so the runtime filter carries the superclass parameters
        // plus the flag.
        baseFilter.addParam(new GLParam.IntGLParam("flag", flag));
        return baseFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; the Parcel constructor below must read them in the
        // same order.
        dest.writeInt(flag);
    }

    public DoubleBeautysFilter(Parcel in) {
        super(in);
        flag = in.readInt();
    }
}
