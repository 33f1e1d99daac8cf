/*
 * Plain data holder for one row of the service table: twelve String fields that callers can reach
 * directly, since they are public, or through paired getters and setters that read and write the
 * same fields. No value is checked or converted, so nulls and any text pass through unchanged. A
 * value set through a setter is the same one read by direct field access, and the other way round.
 */
package com.dortefen.ralsavex.dao;

/**
 * 服务信息，表 SERVICE_INFO，列顺序与 DAO 的 createTable 一致。
 */
public class ServiceInfo {

    /**
     * Key of the row; nothing in this class requires it to be set or unique.
     */
    public String serviceId;
    public String serviceType;
    public String isThirdBusiness;
    public String status;
    public String pageType;
    public String instrument;
    public String serviceUrl;
    public String name;
    public String serviceDesc;
    /**
     * time and updateDate are kept as raw text, with no parsing or format check here.
     */
    public String time;
    public String updateDate;
    public String iconUrl;

    /**
     * Leaves every field null, so callers can fill the row field by field with the setters or by
     * direct assignment.
     */
    public ServiceInfo() {
    }

    /**
     * Arguments are taken in field declaration order. All twelve are String, so the compiler
     * cannot catch two swapped arguments, and calls must follow this exact order.
     */
    public ServiceInfo(String serviceId, String serviceType, String isThirdBusiness, String status, String pageType, String instrument, String serviceUrl, String name, String serviceDesc, String time, String updateDate, String iconUrl) {
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.isThirdBusiness = isThirdBusiness;
        this.status = status;
        this.pageType = pageType;
        this.instrument = instrument;
        this.serviceUrl = serviceUrl;
        this.name = name;
        this.serviceDesc = serviceDesc;
        this.time = time;
        this.updateDate = updateDate;
        this.iconUrl = iconUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getIsThirdBusiness() {
        return isThirdBusiness;
    }

    public void setIsThirdBusiness(String isThirdBusiness) {
        this.isThirdBusiness = isThirdBusiness;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
