/*
 * Data holder for an upload outcome: result code and error text, the file's network URL, MD5 and
 * length, and a thumbnail with its own MD5. toString prints every field in declaration order.
 */
package com.dortefen.wos.common;

public class WSUploadResult {

    public int code; // 错误码
    public String error; // 错误描述
    public String url; // 文件网络路径
    public String md5; // 文件的md5值
    public long length; // 文件长度
    public String thumb; // 缩略图
    public String thumbMd5; // 缩略图MD5


    @Override
    public String toString() {
        return "WSUploadResult{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", length=" + length +
                ", thumb='" + thumb + '\'' +
                ", thumbMd5='" + thumbMd5 + '\'' +
                '}';
    }
}
