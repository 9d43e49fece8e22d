/*
 * Holds one filter's settings (its ids, origin flag, curve, LUT and blend resource names, blend
 * type, strength and glitch parameters) and builds g_2 filter objects from them. getFilterProgram
 * builds from the f_2 that getCommonFilterInfo fills, while getGlitchProgram handles group ids 110
 * and 109 only. Resource names stay bare for ASSET entries and are joined to the loader's root
 * path and folderName otherwise. getGlitchProgram for group 110 overwrites the glitch fields, so a
 * later writeToParcel saves those computed values.
 */
package com.velritia.collage.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.util.io.AssetUtils;

import decoder.BitmapDecoder;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.a_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.b_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.f_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.p_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.q_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.v_2;

/**
 * 滤镜的每一个具体项
 */
public class FilterInfo extends BaseResInfo implements a_2,Parcelable {

    int filterId;
    int groupId;
    boolean isOrigin;
    String curvePath;       //曲线矩阵--资源名称，带后缀
    String lutPath;         //LUT图片资源，带后缀名
    String blendPath;       //混合模式，带后缀名
    int blendType = -1;     //混合模式
    float filterLevel = 0.80F;  //滤镜强度
    int glitchMode, glitchOrient;   //故障滤镜的参数
    float glitchOffset;             //故障滤镜的参数
    String glitchPath;              //故障滤镜的材质

    public FilterInfo() {
        // New entries default to ASSET, so resource names are used as-is until setResType changes
        // that.
        setResType(ResType.ASSET);
    }

    public String getBlendPath() {
        return blendPath;
    }

    public int getBlendType() {
        return blendType;
    }

    /**
     * Builds a fresh f_2 on each call. For non-asset entries each non-empty name becomes
     * root/folder/name; for example, root R, folder warm and lut.png give R/warm/lut.png, and
     * empty names are left unset. For asset entries the three names are copied unchanged, even if
     * empty.
     */
    public f_2 getCommonFilterInfo() {
        f_2 commonFilterInfo = new f_2();
        if(resType != ResType.ASSET){
            String resPath = FilterManager.getInstance().getResourceLoader().getRootPath();
            if(!TextUtils.isEmpty(curvePath)){
                commonFilterInfo.d = resPath + "/" + folderName + "/" + curvePath;
            }
            if(!TextUtils.isEmpty(lutPath)){
                commonFilterInfo.b = resPath + "/" + folderName + "/" + lutPath;
            }
            if(!TextUtils.isEmpty(blendPath)){
                commonFilterInfo.c = resPath + "/" + folderName + "/" + blendPath;
            }
        }else{
            commonFilterInfo.d = curvePath;
            commonFilterInfo.b = lutPath;
            commonFilterInfo.c = blendPath;
        }

        // Blend type, origin flag and whether the entry is an asset are copied into f_2 for both
        // kinds of resource.
        commonFilterInfo.a = blendType;
        commonFilterInfo.e = isOrigin;
        commonFilterInfo.f = (resType == ResType.ASSET);
        return commonFilterInfo;
    }

    public String getCurvePath() {
        return curvePath;
    }

    public int getFilterId() {
        return filterId;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public g_2 getFilterProgram(float level) {
        g_2 mGPUFilter = null;
        try {
            // The original entry gets a new v_2 without reading any resource. Otherwise failures
            // inside b_2.i are printed and null is returned, so callers must handle null.
            if(isOrigin)
                return new v_2();
            mGPUFilter = b_2.i(App.getInstance().getApplicationContext(), getCommonFilterInfo(), level);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mGPUFilter;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getGlitchMode() {
        return glitchMode;
    }

    public float getGlitchOffset() {
        return glitchOffset;
    }

    public int getGlitchOrient() {
        return glitchOrient;
    }

    public String getGlitchPath() {
        return glitchPath;
    }

    /**
     * Returns null for any group other than 110 or 109. Group 110 derives its settings from
     * filterId − 11000 and stores them in the glitch fields before passing them on.
     */
    public g_2 getGlitchProgram(float level) {
        g_2 glitchFilter = null;
        if(groupId == 110){
            //偏移
            q_2 offsetFilter = new q_2();
            // goalLevel 0 gives offset 0, orient 1 and mode 1. Otherwise the offset is 0.06,
            // orient becomes 2 above 3, and mode cycles 1–3. For example, filterId 11004 gives
            // goalLevel 4, orient 2 and mode 4 % 3 + 1 = 2.
            int goalLevel = filterId - 11000;
            if(goalLevel == 0){
                glitchOffset = 0.0f;
                glitchOrient = 1;
                glitchMode = 1;
            }else{
                glitchOffset =  0.06f;
                glitchOrient = 1;
                if(goalLevel > 3){
                    glitchOrient = 2;
                }
                glitchMode = (goalLevel % 3) + 1;
            }
            // Only the offset is scaled by level; mode and orient are passed as computed.
            offsetFilter.S(glitchOffset * level);
            offsetFilter.Q(glitchMode);
            offsetFilter.R(glitchOrient);
            glitchFilter = offsetFilter;
        }else if(groupId == 109){
            //glitch
            String path = null;
            // If reading the file fails, no program is built and null is returned.
            try {
                // The glitch material path is always joined to the loader's root path, whatever
                // resType is, and the file's text is what p_2 is constructed from.
                String resPath = FilterManager.getInstance().getResourceLoader().getRootPath();
                String glitchMatFilePath = resPath + "/" + folderName + "/" + glitchPath;
                path = AssetUtils.readString(glitchMatFilePath);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
            if(path == null){
                return null;
            }
            p_2 pathGlitchFilter = new p_2(path);
            pathGlitchFilter.Q(1.0f);
            // Two filter ids scale level further before it is passed on; for example, level 0.8 on
            // 10902 becomes 8.0, and on 10907 becomes 4.0.
            if(filterId == 10907){
                level *= 5.0f;
            }else if(filterId == 10902){
                level *= 10.0f;
            }
            pathGlitchFilter.S(level);
            glitchFilter = pathGlitchFilter;
        }
        return glitchFilter;
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    /**
     * Returns null for an empty icon name. Otherwise it loads from assets or from folderName/icon
     * through the loader, and any exception from loading reaches the caller.
     */
    public Bitmap getIconImage() {
        if (TextUtils.isEmpty(icon)) {
            return null;
        }
        Bitmap iconBitmap;
        if (resType == ResType.ASSET) {
            iconBitmap = BitmapUtils.getAssetBitmap(App.context(), icon);
        } else {
            String netIconPath = folderName + "/" + icon;
            iconBitmap = (Bitmap) FilterManager.getInstance().getResourceLoader()
                    .load(netIconPath, new BitmapDecoder());
        }
        return iconBitmap;
    }

    public String getLutPath() {
        return lutPath;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ResType getResType() {
        return resType;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public void setBlendPath(String blendPath) {
        this.blendPath = blendPath;
    }

    public void setBlendType(int blendType) {
        this.blendType = blendType;
    }

    public void setCurvePath(String curvePath) {
        this.curvePath = curvePath;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setGlitchMode(int glitchMode) {
        this.glitchMode = glitchMode;
    }

    public void setGlitchOffset(float glitchOffset) {
        this.glitchOffset = glitchOffset;
    }

    public void setGlitchOrient(int glitchOrient) {
        this.glitchOrient = glitchOrient;
    }

    public void setGlitchPath(String glitchPath) {
        this.glitchPath = glitchPath;
    }

    /**
     * Sets all three glitch fields at once; getGlitchProgram for group 110 replaces them with its
     * own computed values.
     */
    public void setGlitchProgram(int mode, float offset, int orient){
        this.glitchMode = mode;
        this.glitchOffset = offset;
        this.glitchOrient = orient;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setResType(ResType resType) {
        this.resType = resType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields after the superclass state are written in a fixed order that the Parcel
        // constructor must read exactly, so adding or reordering a field means changing both.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.filterId);
        dest.writeInt(this.groupId);
        dest.writeByte(this.isOrigin ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.folderName);
        dest.writeString(this.curvePath);
        dest.writeString(this.lutPath);
        dest.writeString(this.blendPath);
        dest.writeInt(this.blendType);
        dest.writeFloat(this.filterLevel);
        // resType travels as its enum ordinal, with -1 for null, so writer and reader must share
        // the same ResType constant order.
        dest.writeInt(this.resType == null ? -1 : this.resType.ordinal());
        dest.writeInt(this.glitchMode);
        dest.writeInt(this.glitchOrient);
        dest.writeFloat(this.glitchOffset);
        dest.writeString(this.glitchPath);
    }

    protected FilterInfo(Parcel in) {
        super(in);
        this.filterId = in.readInt();
        this.groupId = in.readInt();
        this.isOrigin = in.readByte() != 0;
        this.name = in.readString();
        this.icon = in.readString();
        this.folderName = in.readString();
        this.curvePath = in.readString();
        this.lutPath = in.readString();
        this.blendPath = in.readString();
        this.blendType = in.readInt();
        this.filterLevel = in.readFloat();
        int tmpResType = in.readInt();
        // -1 maps back to null; any other value indexes ResType.values(), e.g. 0 becomes the first
        // constant.
        this.resType = tmpResType == -1 ? null : ResType.values()[tmpResType];
        this.glitchMode = in.readInt();
        this.glitchOrient = in.readInt();
        this.glitchOffset = in.readFloat();
        this.glitchPath = in.readString();
    }

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };
}
