/*
 * Holds a nested tree of remote configuration values rooted at UpdateDataBean, whose single child
 * AndroidDynamicConfigDataBean groups sections for tool and check thresholds, privacy, SIM, touch,
 * sound, performance inspection, automation, sensor inspection and update details. Most types are
 * plain holders whose getters return exactly what was stored, which is null for any reference
 * never set. Three methods derive answers from ally and line ids. shouldUsePerfInspectV2 and
 * shouldOpenNewSensorService each check a full-release String first and then scan AllyLineItem
 * lists, while getTestingSceneId looks up a scene id in per-ally maps. No state is shared between
 * instances and nothing is synchronized.
 */
package com.ralbenor.platformsdk.logic.core.update.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Root of the tree. Its only state is one AndroidDynamicConfigDataBean reference, which stays null
 * until setAndroidDynamicConfigData is called, so callers must check it before walking further
 * down.
 */
public class UpdateDataBean {

	private AndroidDynamicConfigDataBean androidDynamicConfigData;

	public AndroidDynamicConfigDataBean getAndroidDynamicConfigData() {
		return androidDynamicConfigData;
	}

	public void setAndroidDynamicConfigData(AndroidDynamicConfigDataBean androidDynamicConfigData) {
		this.androidDynamicConfigData = androidDynamicConfigData;
	}

	/**
	 * Groups every configuration section as an independent nullable field. No section is created
	 * here and none depends on another, so any getter can return null when its section was never
	 * assigned.
	 */
	public static class AndroidDynamicConfigDataBean {
		/**
		 * Two sections share the DynamicConfigDataBean type but are stored and read separately, so
		 * a value set on one is never visible through the other.
		 */
		private DynamicConfigDataBean toolsDynamicConfigData;

		private DynamicConfigDataBean checkDynamicConfigData;

		private PrivacyConfig privacyConfig;

		private SimCheckAllConfig simCheckAllConfig;

		private TouchCheckConfig touchCheckConfig;

		private SoundCheckConfig soundCheckConfig;

		/**
		 * perfInspectControl and perfInspectControlV2 have no link in this class. Choosing between
		 * the two models is left to callers, for example through shouldUsePerfInspectV2.
		 */
		private PerfInspectCtrlModel perfInspectControl;

		private PerfInspectCtrlModelV2 perfInspectControlV2;

		private UiAutomationModel uiAutomationModel;

		/**
		 * sensorConfig and uiAutomationModel have getters but no setters here, so these methods
		 * can read them but never assign them.
		 */
		private SensorConfigBean sensorConfig;

		// 蚂蚁洞开关
		private List<AntHoleItem> antHole;

		/**
		 * 感知分析-传感器巡检
		 */
		public SensorConfigBean getSensorConfig() {
			return sensorConfig;
		}

		/**
		 * 灰度发布 APP卸载配置
		 */
		public UiAutomationModel getUiAutomationModel() {
			return uiAutomationModel;
		}

		public PerfInspectCtrlModel getPerfInspectControl() {
			return perfInspectControl;
		}

		public void setPerfInspectControl(PerfInspectCtrlModel perfInspectControl) {
			this.perfInspectControl = perfInspectControl;
		}

		/**
		 * 信通感知 ABtest配置
		 */
		public PerfInspectCtrlModelV2 getPerfInspectControlV2() {
			return perfInspectControlV2;
		}

		public void setPerfInspectControlV2(PerfInspectCtrlModelV2 perfInspectControlV2) {
			this.perfInspectControlV2 = perfInspectControlV2;
		}

		public SoundCheckConfig getSoundCheckConfig() {
			return soundCheckConfig;
		}

		public void setSoundCheckConfig(SoundCheckConfig soundCheckConfig) {
			this.soundCheckConfig = soundCheckConfig;
		}

		public TouchCheckConfig getTouchCheckConfig() {
			return touchCheckConfig;
		}

		public void setTouchCheckConfig(TouchCheckConfig touchCheckConfig) {
			this.touchCheckConfig = touchCheckConfig;
		}

		public SimCheckAllConfig getSimCheckAllConfig() {
			return simCheckAllConfig;
		}

		public void setSimCheckAllConfig(SimCheckAllConfig simCheckAllConfig) {
			this.simCheckAllConfig = simCheckAllConfig;
		}

		public PrivacyConfig getPrivacyConfig() {
			return privacyConfig;
		}

		public void setPrivacyConfig(PrivacyConfig privacyConfig) {
			this.privacyConfig = privacyConfig;
		}

		/**
		 * 蚂蚁洞信息
		 */
		public List<AntHoleItem> getAntHole() {
			// Returns the stored list itself, so a change a caller makes to it is seen by every
			// later reader of this bean.
			return antHole;
		}

		public void setAntHole(List<AntHoleItem> antHole) {
			this.antHole = antHole;
		}

		public DynamicConfigDataBean getToolsDynamicConfigData() {
			return toolsDynamicConfigData;
		}

		public void setToolsDynamicConfigData(DynamicConfigDataBean toolsDynamicConfigData) {
			this.toolsDynamicConfigData = toolsDynamicConfigData;
		}

		public DynamicConfigDataBean getCheckDynamicConfigData() {
			return checkDynamicConfigData;
		}

		public void setCheckDynamicConfigData(DynamicConfigDataBean checkDynamicConfigData) {
			this.checkDynamicConfigData = checkDynamicConfigData;
		}

		/**
		 * 感知分析 灰度/Ab模型
		 */
		public static class PerfInspectCtrlModel {
			/**
			 * Flags in this model mix types: abTestEnable is a Double while the per-feature
			 * switches below are Strings. Nothing here converts or validates them, so each reader
			 * applies its own rule for what counts as enabled.
			 */
			private Double abTestEnable; //ab测试开关
			private String cpuInspectEnable;  //是否开启cpu巡检
			private String gpuInspectEnable; //是否开启gpu巡检
			private String ioInspectEnable; //是否开启io巡检
			private String apmLogEnable; //是否开启apm log
			private String cpuBenchmarkEnable;  //是否开启cpu基准测试
			private String locationInspectEnable; //是否开启位置巡检
			private String sensorInspectEnable; //是否开启传感器巡检
			/**
			 * Numeric settings are boxed Doubles that remain null when absent. Unboxing one
			 * straight into a double throws NullPointerException, so readers need a null check or
			 * a default.
			 */
			private Double cpuPerfFactor; //平均负载系数
			private Double heartBeatReportTimeIntervalSecond; //心跳上报间隔
			/**
			 * The three autoStopCondition values are independent thresholds stored side by side;
			 * this class neither combines them nor picks one.
			 */
			private Double autoStopCondition_TimeDurationSeconds; //自动停止条件：持续时长
			private Double autoStopCondition_BatteryLevelChangesTimes; //自动停止条件：电量变化次数
			private Double autoStopCondition_BatteryTemperature; //自动停止条件：电池温度
			/**
			 * bugreportCollect and reportAllSystemProperties are raw Strings passed through
			 * unchanged, like the other switches.
			 */
			private String bugreportCollect;
			private String reportAllSystemProperties;

			public String getBugreportCollect() {
				return bugreportCollect;
			}

			public void setBugreportCollect(String bugreportCollect) {
				this.bugreportCollect = bugreportCollect;
			}

			public String getReportAllSystemProperties() {
				return reportAllSystemProperties;
			}

			public void setReportAllSystemProperties(String reportAllSystemProperties) {
				this.reportAllSystemProperties = reportAllSystemProperties;
			}

			public Double getAbTestEnable() {
				return abTestEnable;
			}

			public void setAbTestEnable(Double abTestEnable) {
				this.abTestEnable = abTestEnable;
			}

			public String getCpuInspectEnable() {
				return cpuInspectEnable;
			}

			public void setCpuInspectEnable(String cpuInspectEnable) {
				this.cpuInspectEnable = cpuInspectEnable;
			}

			public String getGpuInspectEnable() {
				return gpuInspectEnable;
			}

			public void setGpuInspectEnable(String gpuInspectEnable) {
				this.gpuInspectEnable = gpuInspectEnable;
			}

			public String getIoInspectEnable() {
				return ioInspectEnable;
			}

			public void setIoInspectEnable(String ioInspectEnable) {
				this.ioInspectEnable = ioInspectEnable;
			}

			public String getApmLogEnable() {
				return apmLogEnable;
			}

			public void setApmLogEnable(String apmLogEnable) {
				this.apmLogEnable = apmLogEnable;
			}

			public String getCpuBenchmarkEnable() {
				return cpuBenchmarkEnable;
			}

			public void setCpuBenchmarkEnable(String cpuBenchmarkEnable) {
				this.cpuBenchmarkEnable = cpuBenchmarkEnable;
			}

			public String getLocationInspectEnable() {
				return locationInspectEnable;
			}

			public void setLocationInspectEnable(String locationInspectEnable) {
				this.locationInspectEnable = locationInspectEnable;
			}

			public String getSensorInspectEnable() {
				return sensorInspectEnable;
			}

			public void setSensorInspectEnable(String sensorInspectEnable) {
				this.sensorInspectEnable = sensorInspectEnable;
			}

			public Double getCpuPerfFactor() {
				return cpuPerfFactor;
			}

			public void setCpuPerfFactor(Double cpuPerfFactor) {
				this.cpuPerfFactor = cpuPerfFactor;
			}

			public Double getHeartBeatReportTimeIntervalSecond() {
				return heartBeatReportTimeIntervalSecond;
			}

			public void setHeartBeatReportTimeIntervalSecond(Double heartBeatReportTimeIntervalSecond) {
				this.heartBeatReportTimeIntervalSecond = heartBeatReportTimeIntervalSecond;
			}

			public Double getAutoStopCondition_TimeDurationSeconds() {
				return autoStopCondition_TimeDurationSeconds;
			}

			public void setAutoStopCondition_TimeDurationSeconds(Double autoStopCondition_TimeDurationSeconds) {
				this.autoStopCondition_TimeDurationSeconds = autoStopCondition_TimeDurationSeconds;
			}

			public Double getAutoStopCondition_BatteryLevelChangesTimes() {
				return autoStopCondition_BatteryLevelChangesTimes;
			}

			public void setAutoStopCondition_BatteryLevelChangesTimes(Double autoStopCondition_BatteryLevelChangesTimes) {
				this.autoStopCondition_BatteryLevelChangesTimes = autoStopCondition_BatteryLevelChangesTimes;
			}

			public Double getAutoStopCondition_BatteryTemperature() {
				return autoStopCondition_BatteryTemperature;
			}

			public void setAutoStopCondition_BatteryTemperature(Double autoStopCondition_BatteryTemperature) {
				this.autoStopCondition_BatteryTemperature = autoStopCondition_BatteryTemperature;
			}
		}

		/**
		 * Decides per ally and line whether V2 applies, and which test scene id applies.
		 * v2FullRelease overrides the allowlist in allyLines, while allyLinesScenesTesting is read
		 * only by getTestingSceneId.
		 */
		public static class PerfInspectCtrlModelV2 {

			/**
			 * Only the exact String "1" counts as full release. Any other value, including null or
			 * "true", falls through to the allyLines check.
			 */
			private String v2FullRelease;
			/**
			 * Each entry pairs one allyId with a list of line ids. Several entries may share an
			 * allyId, and shouldUsePerfInspectV2 checks all of them.
			 */
			private List<AllyLineItem> allyLines;
			/**
			 * Each entry maps line ids to scene ids for one allyId. Unlike allyLines, only the
			 * first usable entry for a given allyId is ever read.
			 */
			private List<AllyLinesScenesTestItem> allyLinesScenesTesting;

			public List<AllyLineItem> getAllyLines() {
				return allyLines;
			}

			public List<AllyLinesScenesTestItem> getAllyLinesScenesTesting() {
				return allyLinesScenesTesting;
			}

			@Nullable
			public String getTestingSceneId(@Nullable String allyId, @Nullable String lineId) {
				// A null argument, a null list or an empty list returns null at once, without
				// iterating.
				if (allyId != null && lineId != null && allyLinesScenesTesting != null && allyLinesScenesTesting.size() > 0) {
					for (AllyLinesScenesTestItem item : allyLinesScenesTesting) {
						// Entries with no map are skipped rather than ending the search, so a
						// later entry with the same allyId can still answer.
						if (item == null || item.getLineIds() == null) {
							continue;
						}
						// The first entry whose allyId matches decides the result, even when its
						// map lacks lineId. With entries {A:{L1:S1}} then {A:{L2:S2}}, asking for
						// A and L2 returns null because the search stops at the first entry.
						if (allyId.equals(item.getAllyId())) {
							// Map.get gives null both when lineId is not a key and when it is
							// mapped to null, and the caller can't tell the two apart.
							return item.getLineIds().get(lineId);
						}
					}
				}
				// Also reached when entries exist but none pairs a matching allyId with a non-null
				// map.
				return null;
			}

			public String getV2FullRelease() {
				return v2FullRelease;
			}

			/**
			 * 信通感知 是否使用V2版本
			 * @param allyId 渠道Id
			 * @param lineId 机型Id
			 */
			public boolean shouldUsePerfInspectV2(@Nullable String allyId, @Nullable String lineId) {
				// The literal is the receiver of equals, so a null v2FullRelease yields false
				// instead of throwing. A value of "1" returns true for every pair, even when both
				// ids are null.
				if (("1").equals(v2FullRelease)) {
					return true;
				}
				// Without both ids, or with a null or empty allyLines, the answer is false unless
				// full release applied above.
				if (allyId != null && lineId != null
						&& allyLines != null && allyLines.size() > 0) {
					for (AllyLineItem item : allyLines) {
						// Null entries and entries with a null lineIds list are passed over, so
						// one malformed item does not end the scan.
						if (item == null || item.getLineIds() == null) {
							continue;
						}
						// Both tests must hold on the same entry, and the scan continues past an
						// entry whose allyId matches but whose list lacks lineId. With entries
						// {A:[L1]} and {A:[L2]}, asking for A and L2 returns true from the second
						// entry.
						if (allyId.equals(item.getAllyId())
								&& item.getLineIds().contains(lineId)) {
							return true;
						}
					}
				}
				return false;
			}

			public void setAllyLines(List<AllyLineItem> allyLines) {
				this.allyLines = allyLines;
			}

			public void setAllyLinesScenesTesting(List<AllyLinesScenesTestItem> allyLinesScenesTesting) {
				this.allyLinesScenesTesting = allyLinesScenesTesting;
			}

			public void setV2FullRelease(String v2FullRelease) {
				this.v2FullRelease = v2FullRelease;
			}
		}

		@Keep
		public static class AllyLinesScenesTestItem {
			private String allyId; //渠道Id
			/**
			 * Keys are line ids and values are the scene ids that getTestingSceneId returns.
			 */
			private Map<String,String> lineIds; //机型Id

			public String getAllyId() {
				return allyId;
			}

			public Map<String,String> getLineIds() {
				return lineIds;
			}

			public void setAllyId(String allyId) {
				this.allyId = allyId;
			}

			public void setLineIds(Map<String,String> lineIds) {
				this.lineIds = lineIds;
			}
		}

		/**
		 * Shared allowlist entry used by PerfInspectCtrlModelV2, AntHoleItem and SensorConfigBean.
		 * Matching relies on List.contains, so a line id must be equal exactly, case included.
		 */
		public static class AllyLineItem {

			private String allyId; //渠道Id
			private List<String> lineIds; //机型Id列表

			public String getAllyId() {
				return allyId;
			}

			public List<String> getLineIds() {
				return lineIds;
			}

			public void setAllyId(String allyId) {
				this.allyId = allyId;
			}

			public void setLineIds(List<String> lineIds) {
				this.lineIds = lineIds;
			}
		}

		/**
		 * Privacy settings held as plain values with no decision method. The Boolean wrapper
		 * allows true, false or null, and nothing here maps null to a default.
		 */
		public static class PrivacyConfig {

			private Boolean isAllOpen;
			private List<String> writeBlackList;
			private List<PrivacyAllyConfigItem> privacyAllyConfigList;

			/**
			 * The accessors are named getAllOpen and setAllOpen while the field is isAllOpen; both
			 * read and write that one field.
			 */
			public Boolean getAllOpen() {
				return isAllOpen;
			}

			public List<String> getWriteBlackList() {
				return writeBlackList;
			}

			public List<PrivacyAllyConfigItem> getPrivacyAllyConfigList() {
				return privacyAllyConfigList;
			}

			public void setAllOpen(Boolean allOpen) {
				isAllOpen = allOpen;
			}

			public void setWriteBlackList(List<String> writeBlackList) {
				this.writeBlackList = writeBlackList;
			}

			public void setPrivacyAllyConfigList(List<PrivacyAllyConfigItem> privacyAllyConfigList) {
				this.privacyAllyConfigList = privacyAllyConfigList;
			}
		}

		/**
		 * Per-ally privacy entry. brandPercentList carries one Integer per brand, and nothing here
		 * checks that the percents lie in any range or sum to any total.
		 */
		public static class PrivacyAllyConfigItem {
			private String allyId;
			private Boolean allyAllOpen;
			private List<BrandPercent> brandPercentList;

			public String getAllyId() {
				return allyId;
			}

			public Boolean getAllyAllOpen() {
				return allyAllOpen;
			}

			public List<BrandPercent> getBrandPercentList() {
				return brandPercentList;
			}

			public void setAllyId(String allyId) {
				this.allyId = allyId;
			}

			public void setAllyAllOpen(Boolean allyAllOpen) {
				this.allyAllOpen = allyAllOpen;
			}

			public void setBrandPercentList(List<BrandPercent> brandPercentList) {
				this.brandPercentList = brandPercentList;
			}
		}

		public static class BrandPercent {
			private String brand;
			private Integer percent;

			public String getBrand() {
				return brand;
			}

			public Integer getPercent() {
				return percent;
			}

			public void setBrand(String brand) {
				this.brand = brand;
			}

			public void setPercent(Integer percent) {
				this.percent = percent;
			}
		}

		/**
		 * Update record nested in DynamicConfigDataBean. Only getDigitVersionCode substitutes a
		 * default; every other getter can return null.
		 */
		public static class UpdateInfo {

			private String downloadUrl;
			/**
			 * isForceUpdate is an Integer, not a boolean, and is not interpreted here.
			 */
			private Integer isForceUpdate;
			private String latestVersion;
			/**
			 * latestVersionCode and digitVersionCode are separate fields with no link in this
			 * class; reading one never consults the other.
			 */
			private Integer latestVersionCode;
			private String versionTip;
			private Integer digitVersionCode;

			public Integer getDigitVersionCode() {
				// A missing digitVersionCode reads as 0, so a comparison against the result never
				// meets null. The conditional has an int branch, so the stored value is unboxed
				// and the result boxed again on return.
				return digitVersionCode == null ? 0 : digitVersionCode;
			}

			public String getDownloadUrl() {
				return downloadUrl;
			}

			public Integer getIsForceUpdate() {
				return isForceUpdate;
			}

			public String getLatestVersion() {
				return latestVersion;
			}

			public Integer getLatestVersionCode() {
				return latestVersionCode;
			}

			public String getVersionTip() {
				return versionTip;
			}

			public void setDownloadUrl(String downloadUrl) {
				this.downloadUrl = downloadUrl;
			}

			public void setIsForceUpdate(Integer isForceUpdate) {
				this.isForceUpdate = isForceUpdate;
			}

			public void setLatestVersion(String latestVersion) {
				this.latestVersion = latestVersion;
			}

			public void setLatestVersionCode(Integer latestVersionCode) {
				this.latestVersionCode = latestVersionCode;
			}

			public void setVersionTip(String versionTip) {
				this.versionTip = versionTip;
			}
		}

		/**
		 * Threshold and switch values for the tool and check sections. Every field is a boxed type
		 * that stays null when unset, so unboxing any getter result into a primitive needs a null
		 * check first.
		 */
		public static class DynamicConfigDataBean {
			/**
			 * normalDbValue and middleDbValue form a pair, as do the Normal and Middle values for
			 * each microphone, speaker and earphone below. This class does not relate the two
			 * values of a pair in any way.
			 */
			private Integer normalDbValue;

			private Integer middleDbValue;

			private Integer screenTouchABTestPercent;

			private Integer touchRedCircleRadius;

			private String noVolumeKeyModel;

			private Integer touchPointSamplingRate;

			/**
			 * Each DynamicConfigDataBean holds its own UpdateInfo, so the tools and check sections
			 * can carry different update details.
			 */
			private UpdateInfo updateInfo;

			private Integer autoCheckAudioPlayerVolume;

			private Integer bottomMicNormalValue;

			private Integer bottomMicMiddleValue;

			private Integer topMicNormalValue;

			private Integer topMicMiddleValue;

			private Integer speakerNormalValue;

			private Integer speakerMiddleValue;

			private Integer earphoneNormalValue;

			private Integer earphoneMiddleValue;

			/**
			 * Grid sizes are held as two independent Integers with no range check, so zero,
			 * negative or null values reach callers unchanged.
			 */
			private Integer touchCheckRow;

			private Integer touchCheckCol;

			private Integer touchRedCircleCount;

			private Integer vivoBgWritePercent;

			private Boolean vivoPrivacySwitch;

			/**
			 * recordInvalidModels and noVolumeKeyModel are single Strings, not lists; any
			 * splitting into several models is left to callers.
			 */
			private String recordInvalidModels;

			private Integer recordAndPlayerCheckExpectedCount;

			/**
			 * The ABTestPercent fields, like the other percent fields here, are bare Integers with
			 * no bounds enforced.
			 */
			private Integer simCheckABTestPercent;

			/**
			 * Each Boolean switch has three states. Boolean.TRUE.equals(value) treats null as off,
			 * whereas unboxing a null value throws.
			 */
			private Boolean shouldForbidSimLimit;

			private Boolean shouldHideNormalItem;

			private Boolean shouldUseNewCamera;

			private Boolean chinaTelecomIntercept;

			private Boolean micCheckWeakAutoSelect;

			private Integer buttonCheckTimes;

			private Integer buttonCheckMillisecond;

			public Integer getAutoCheckAudioPlayerVolume() {
				return autoCheckAudioPlayerVolume;
			}

			public void setAutoCheckAudioPlayerVolume(Integer autoCheckAudioPlayerVolume) {
				this.autoCheckAudioPlayerVolume = autoCheckAudioPlayerVolume;
			}

			public Integer getBottomMicNormalValue() {
				return bottomMicNormalValue;
			}

			public void setBottomMicNormalValue(Integer bottomMicNormalValue) {
				this.bottomMicNormalValue = bottomMicNormalValue;
			}

			public Integer getBottomMicMiddleValue() {
				return bottomMicMiddleValue;
			}

			public void setBottomMicMiddleValue(Integer bottomMicMiddleValue) {
				this.bottomMicMiddleValue = bottomMicMiddleValue;
			}

			public Integer getTopMicNormalValue() {
				return topMicNormalValue;
			}

			public void setTopMicNormalValue(Integer topMicNormalValue) {
				this.topMicNormalValue = topMicNormalValue;
			}

			public Integer getTopMicMiddleValue() {
				return topMicMiddleValue;
			}

			public void setTopMicMiddleValue(Integer topMicMiddleValue) {
				this.topMicMiddleValue = topMicMiddleValue;
			}

			public Integer getSpeakerNormalValue() {
				return speakerNormalValue;
			}

			public void setSpeakerNormalValue(Integer speakerNormalValue) {
				this.speakerNormalValue = speakerNormalValue;
			}

			public Integer getSpeakerMiddleValue() {
				return speakerMiddleValue;
			}

			public void setSpeakerMiddleValue(Integer speakerMiddleValue) {
				this.speakerMiddleValue = speakerMiddleValue;
			}

			public Integer getEarphoneNormalValue() {
				return earphoneNormalValue;
			}

			public void setEarphoneNormalValue(Integer earphoneNormalValue) {
				this.earphoneNormalValue = earphoneNormalValue;
			}

			public Integer getEarphoneMiddleValue() {
				return earphoneMiddleValue;
			}

			public void setEarphoneMiddleValue(Integer earphoneMiddleValue) {
				this.earphoneMiddleValue = earphoneMiddleValue;
			}

			public Integer getTouchCheckRow() {
				return touchCheckRow;
			}

			public void setTouchCheckRow(Integer touchCheckRow) {
				this.touchCheckRow = touchCheckRow;
			}

			public Integer getTouchCheckCol() {
				return touchCheckCol;
			}

			public void setTouchCheckCol(Integer touchCheckCol) {
				this.touchCheckCol = touchCheckCol;
			}

			public Integer getTouchRedCircleCount() {
				return touchRedCircleCount;
			}

			public void setTouchRedCircleCount(Integer touchRedCircleCount) {
				this.touchRedCircleCount = touchRedCircleCount;
			}

			public Integer getTouchRedCircleRadius() {
				return touchRedCircleRadius;
			}

			public void setTouchRedCircleRadius(Integer touchRedCircleRadius) {
				this.touchRedCircleRadius = touchRedCircleRadius;
			}

			public Integer getTouchPointSamplingRate() {
				return touchPointSamplingRate;
			}

			public void setTouchPointSamplingRate(Integer touchPointSamplingRate) {
				this.touchPointSamplingRate = touchPointSamplingRate;
			}

			public String getNoVolumeKeyModel() {
				return noVolumeKeyModel;
			}

			public void setNoVolumeKeyModel(String noVolumeKeyModel) {
				this.noVolumeKeyModel = noVolumeKeyModel;
			}

			public Integer getScreenTouchABTestPercent() {
				return screenTouchABTestPercent;
			}

			public void setScreenTouchABTestPercent(Integer screenTouchABTestPercent) {
				this.screenTouchABTestPercent = screenTouchABTestPercent;
			}

			public Integer getNormalDbValue() {
				return normalDbValue;
			}

			public void setNormalDbValue(Integer normalDbValue) {
				this.normalDbValue = normalDbValue;
			}

			public Integer getMiddleDbValue() {
				return middleDbValue;
			}

			public void setMiddleDbValue(Integer middleDbValue) {
				this.middleDbValue = middleDbValue;
			}

			public UpdateInfo getUpdateInfo() {
				return updateInfo;
			}

			public void setUpdateInfo(UpdateInfo updateInfo) {
				this.updateInfo = updateInfo;
			}

			public Integer getVivoBgWritePercent() {
				return vivoBgWritePercent;
			}

			public void setVivoBgWritePercent(Integer vivoBgWritePercent) {
				this.vivoBgWritePercent = vivoBgWritePercent;
			}

			public Boolean getVivoPrivacySwitch() {
				return vivoPrivacySwitch;
			}

			public void setVivoPrivacySwitch(Boolean vivoPrivacySwitch) {
				this.vivoPrivacySwitch = vivoPrivacySwitch;
			}

			public String getRecordInvalidModels() {
				return recordInvalidModels;
			}

			public void setRecordInvalidModels(String recordInvalidModels) {
				this.recordInvalidModels = recordInvalidModels;
			}

			public Integer getRecordAndPlayerCheckExpectedCount() {
				return recordAndPlayerCheckExpectedCount;
			}

			public void setRecordAndPlayerCheckExpectedCount(Integer recordAndPlayerCheckExpectedCount) {
				this.recordAndPlayerCheckExpectedCount = recordAndPlayerCheckExpectedCount;
			}

			public Integer getSimCheckABTestPercent() {
				return simCheckABTestPercent;
			}

			public void setSimCheckABTestPercent(Integer simCheckABTestPercent) {
				this.simCheckABTestPercent = simCheckABTestPercent;
			}

			public Boolean getShouldForbidSimLimit() {
				return shouldForbidSimLimit;
			}

			public void setShouldForbidSimLimit(Boolean shouldForbidSimLimit) {
				this.shouldForbidSimLimit = shouldForbidSimLimit;
			}

			public Boolean getShouldHideNormalItem() {
				return shouldHideNormalItem;
			}

			public void setShouldHideNormalItem(Boolean shouldHideNormalItem) {
				this.shouldHideNormalItem = shouldHideNormalItem;
			}

			public Boolean getShouldUseNewCamera() {
				return shouldUseNewCamera;
			}

			public void setShouldUseNewCamera(Boolean shouldUseNewCamera) {
				this.shouldUseNewCamera = shouldUseNewCamera;
			}

			public Boolean getChinaTelecomIntercept() {
				return chinaTelecomIntercept;
			}

			public void setChinaTelecomIntercept(Boolean chinaTelecomIntercept) {
				this.chinaTelecomIntercept = chinaTelecomIntercept;
			}

			public Boolean getMicCheckWeakAutoSelect() {
				return micCheckWeakAutoSelect;
			}

			public void setMicCheckWeakAutoSelect(Boolean micCheckWeakAutoSelect) {
				this.micCheckWeakAutoSelect = micCheckWeakAutoSelect;
			}

			public Integer getButtonCheckTimes() {
				return buttonCheckTimes;
			}

			public void setButtonCheckTimes(Integer buttonCheckTimes) {
				this.buttonCheckTimes = buttonCheckTimes;
			}

			public Integer getButtonCheckMillisecond() {
				return buttonCheckMillisecond;
			}

			public void setButtonCheckMillisecond(Integer buttonCheckMillisecond) {
				this.buttonCheckMillisecond = buttonCheckMillisecond;
			}
		}

		/**
		 * SIM check settings: a global blacklist plus per-ally entries, each holding per-line
		 * single and double card settings.
		 */
		public static class SimCheckAllConfig {
			private List<String> doubleCardBlackList;
			private List<SimCheckAllyConfig> simCheckAllyConfigs;

			public List<String> getDoubleCardBlackList() {
				return doubleCardBlackList;
			}

			public List<SimCheckAllyConfig> getSimCheckAllyConfigs() {
				return simCheckAllyConfigs;
			}

			public void setDoubleCardBlackList(List<String> doubleCardBlackList) {
				this.doubleCardBlackList = doubleCardBlackList;
			}

			public void setSimCheckAllyConfigs(List<SimCheckAllyConfig> simCheckAllyConfigs) {
				this.simCheckAllyConfigs = simCheckAllyConfigs;
			}
		}

		/**
		 * openDbIntercept and dbNormalValue apply per ally. Nothing here ties them to the db
		 * values in DynamicConfigDataBean.
		 */
		public static class SimCheckAllyConfig {
			private String allyId;
			private List<SimCheckLineConfig> lineConfigs;
			private Boolean openDbIntercept;
			private Integer dbNormalValue;

			public String getAllyId() {
				return allyId;
			}

			public List<SimCheckLineConfig> getLineConfigs() {
				return lineConfigs;
			}

			public Boolean getOpenDbIntercept() {
				return openDbIntercept;
			}

			public Integer getDbNormalValue() {
				return dbNormalValue;
			}

			public void setAllyId(String allyId) {
				this.allyId = allyId;
			}

			public void setLineConfigs(List<SimCheckLineConfig> lineConfigs) {
				this.lineConfigs = lineConfigs;
			}

			public void setOpenDbIntercept(Boolean openDbIntercept) {
				this.openDbIntercept = openDbIntercept;
			}

			public void setDbNormalValue(Integer dbNormalValue) {
				this.dbNormalValue = dbNormalValue;
			}
		}

		/**
		 * Identifies one line within a SimCheckAllyConfig; the two card configs are independent
		 * and either may be null.
		 */
		public static class SimCheckLineConfig {
			private String lineId;
			private SingleCardConfig singleCardConfig;
			private DoubleCardConfig doubleCardConfig;

			public String getLineId() {
				return lineId;
			}

			public SingleCardConfig getSingleCardConfig() {
				return singleCardConfig;
			}

			public DoubleCardConfig getDoubleCardConfig() {
				return doubleCardConfig;
			}

			public void setLineId(String lineId) {
				this.lineId = lineId;
			}

			public void setSingleCardConfig(SingleCardConfig singleCardConfig) {
				this.singleCardConfig = singleCardConfig;
			}

			public void setDoubleCardConfig(DoubleCardConfig doubleCardConfig) {
				this.doubleCardConfig = doubleCardConfig;
			}
		}

		/**
		 * SingleCardConfig and DoubleCardConfig have identical fields but are distinct types, so
		 * an instance of one can't be stored in a field of the other.
		 */
		public static class SingleCardConfig {
			private Boolean openCallIntercept;
			/**
			 * mustCarriers and optionalCarriers are separate lists, and no check here keeps a
			 * carrier out of both.
			 */
			private List<String> mustCarriers;
			private List<String> optionalCarriers;
			private Boolean openCarrierIntercept;

			public Boolean getOpenCallIntercept() {
				return openCallIntercept;
			}

			public List<String> getMustCarriers() {
				return mustCarriers;
			}

			public List<String> getOptionalCarriers() {
				return optionalCarriers;
			}

			public Boolean getOpenCarrierIntercept() {
				return openCarrierIntercept;
			}

			public void setOpenCallIntercept(Boolean openCallIntercept) {
				this.openCallIntercept = openCallIntercept;
			}

			public void setMustCarriers(List<String> mustCarriers) {
				this.mustCarriers = mustCarriers;
			}

			public void setOptionalCarriers(List<String> optionalCarriers) {
				this.optionalCarriers = optionalCarriers;
			}

			public void setOpenCarrierIntercept(Boolean openCarrierIntercept) {
				this.openCarrierIntercept = openCarrierIntercept;
			}
		}

		public static class DoubleCardConfig {
			private Boolean openCallIntercept;
			private List<String> mustCarriers;
			private List<String> optionalCarriers;
			private Boolean openCarrierIntercept;

			public Boolean getOpenCallIntercept() {
				return openCallIntercept;
			}

			public List<String> getMustCarriers() {
				return mustCarriers;
			}

			public List<String> getOptionalCarriers() {
				return optionalCarriers;
			}

			public Boolean getOpenCarrierIntercept() {
				return openCarrierIntercept;
			}

			public void setOpenCallIntercept(Boolean openCallIntercept) {
				this.openCallIntercept = openCallIntercept;
			}

			public void setMustCarriers(List<String> mustCarriers) {
				this.mustCarriers = mustCarriers;
			}

			public void setOptionalCarriers(List<String> optionalCarriers) {
				this.optionalCarriers = optionalCarriers;
			}

			public void setOpenCarrierIntercept(Boolean openCarrierIntercept) {
				this.openCarrierIntercept = openCarrierIntercept;
			}
		}


		/**
		 * Touch check tuning values; all are nullable and none is range-checked.
		 */
		public static class TouchCheckConfig {
			private Integer inCirclePoints;
			private Boolean autoJudgeError;
			private Integer screenTouchBreakThreshold;

			public Integer getInCirclePoints() {
				return inCirclePoints;
			}

			public Boolean getAutoJudgeError() {
				return autoJudgeError;
			}

			public Integer getScreenTouchBreakThreshold() {
				return screenTouchBreakThreshold;
			}

			public void setInCirclePoints(Integer inCirclePoints) {
				this.inCirclePoints = inCirclePoints;
			}

			public void setAutoJudgeError(Boolean autoJudgeError) {
				this.autoJudgeError = autoJudgeError;
			}

			public void setScreenTouchBreakThreshold(Integer screenTouchBreakThreshold) {
				this.screenTouchBreakThreshold = screenTouchBreakThreshold;
			}
		}

		/**
		 * multiSpeakerModels lists models while multiSpeakerTip is a single text, and nothing ties
		 * the tip to particular entries.
		 */
		public static class SoundCheckConfig {
			private List<String> multiSpeakerModels;
			private String multiSpeakerTip;

			public List<String> getMultiSpeakerModels() {
				return multiSpeakerModels;
			}

			public String getMultiSpeakerTip() {
				return multiSpeakerTip;
			}

			public void setMultiSpeakerModels(List<String> multiSpeakerModels) {
				this.multiSpeakerModels = multiSpeakerModels;
			}

			public void setMultiSpeakerTip(String multiSpeakerTip) {
				this.multiSpeakerTip = multiSpeakerTip;
			}
		}

		/**
		 * 渠道ally 蚂蚁洞
		 */
		public static class AntHoleItem {
			/**
			 * allyLines reuses AllyLineItem, but this class has no matching method, so any ally
			 * and line test against an entry is made by callers.
			 */
			private String greyRouteId;
			private List<AllyLineItem> allyLines;


			public String getGreyRouteId() {
				return greyRouteId;
			}


			public List<AllyLineItem> getAllyLines() {
				return allyLines;
			}


			public void setGreyRouteId(String greyRouteId) {
				this.greyRouteId = greyRouteId;
			}

			public void setAllyLines(List<AllyLineItem> allyLines) {
				this.allyLines = allyLines;
			}
		}

		public static class UiAutomationModel {

			/**
			 * Both rates are Strings and the class declares getters only. getAppUninstall returns
			 * appUninstallRate despite its shorter name.
			 */
			private String abTestRate;
			private String appUninstallRate;

			public String getAbTestRate() {
				return abTestRate;
			}


			public String getAppUninstall() {
				return appUninstallRate;
			}

		}

		/**
		 * 传感器设置
		 */
		public static class SensorConfigBean {

			/**
			 * isRelease drives shouldOpenNewSensorService and has no getter. Null or zero length
			 * means false, "1" means true for every pair, and any other value defers to allyLines.
			 */
			private String isRelease;		  //感知分析 - 传感器巡检是否全量？
			/**
			 * Read only by shouldOpenNewSensorService, since no getter exposes it.
			 */
			private List<AllyLineItem> allyLines; //感知分析 - 传感器巡检ab下发渠道 机型id

			/**
			 * isOperatorRelease, operatorBeans, angle and light are returned as stored; unlike
			 * isRelease, no method here interprets them.
			 */
			private String isOperatorRelease; //感知分析 - 传感器巡检(运营)是否全量？

			private List<SensorOperatorBean>   operatorBeans;//传感器巡检控制参数

			private AngleBean     angle; //三轴角度

			private LightBean     light; //光照强度

			public boolean shouldOpenNewSensorService(@Nullable String allyId, @Nullable String lineId) {
				// TextUtils.isEmpty is true for null and for zero length, and this return comes
				// before the allyLines scan. A matching ally and line still yield false when
				// isRelease is unset.
				if(TextUtils.isEmpty(isRelease)) {
					return false;
				}
				// Same rule as v2FullRelease: "1" returns true for every pair, including null ids.
				if ("1".equals(isRelease)) {
					return true;
				}
				// Reached only when isRelease is non-empty and not "1". With isRelease "0" and
				// allyLines [{A,[L1,L2]}], arguments A and L2 give true, while B and L2 give
				// false.
				if (allyId != null && lineId != null
						&& allyLines != null && allyLines.size() > 0) {
					for (AllyLineItem item : allyLines) {
						// Malformed entries are skipped, as in shouldUsePerfInspectV2, so one bad
						// item does not hide later matches.
						if (item == null || item.getLineIds() == null) {
							continue;
						}
						if (allyId.equals(item.getAllyId())
								&& item.getLineIds().contains(lineId)) {
							return true;
						}
					}
				}
				return false;
			}

			public String getIsOperatorRelease() {
				return isOperatorRelease;
			}

			public List<SensorOperatorBean>   getOperatorBeans() {
				return operatorBeans;
			}

			public AngleBean getAngle() {
				return angle;
			}

			public LightBean getLight() {
				return light;
			}

		}

		/***
		 * 光照强度
		 */
		public static class LightBean {
			//光照范围
			private int between;

			/**
			 * between is a primitive int, so a missing value reads as 0 instead of null.
			 */
			public int getBetween() {
				return between;
			}
		}

		/***
		 * 三轴角度
		 */
		public static class AngleBean {
			//倾斜角度
			private int pitch;
			//水平角度
			private int roll;
			//方向角度
			private int azimuth;

			/**
			 * All three angles are primitive ints that default to 0, and no getter checks or
			 * normalises their range.
			 */
			public int getPitch() {
				return pitch;
			}

			public int getRoll() {
				return roll;
			}

			public int getAzimuth() {
				return azimuth;
			}
		}

		/**
		 * 传感器巡检控制参数
		 */
		public static class SensorOperatorBean {

			//			渠道
			private String allyId;

			//			机型
			private String lineIds;

			// 时间间隔
			private long operatorTime;

			//弱光检测环境光最大档位
			private int lightMaxModel;

			//比重环境光模式
			private int lightTriggerPart;

			//比重手动窗帘模式
			private int lightBackPart;

			//弱光检测弱光持续阈值
			private long lightLowContinueTime;

			//弱光检测弱光阈值
			private int lightLowThreshold;

			//弱光检测弱光样本大小
			private int lightLowSize;

			/**
			 * lineIds here is one String, unlike the List in AllyLineItem, so a line id test
			 * against it is a String comparison made by callers.
			 */
			public String getAllyId() {
				return allyId;
			}

			public String getLineIds() {
				return lineIds;
			}

			/**
			 * operatorTime and lightLowContinueTime are longs while the other light settings are
			 * ints. All of them default to 0 when never assigned, and this class declares no
			 * setters.
			 */
			public long getOperatorTime() {
				return operatorTime;
			}

			public int getLightMaxModel() {
				return lightMaxModel;
			}

			/**
			 * lightTriggerPart and lightBackPart are separate ints, and nothing here checks that
			 * they add up to any total.
			 */
			public int getLightTriggerPart() {
				return lightTriggerPart;
			}

			public int getLightBackPart() {
				return lightBackPart;
			}

			public long getLightLowContinueTime() {
				return lightLowContinueTime;
			}

			public int getLightLowThreshold() {
				return lightLowThreshold;
			}

			public int getLightLowSize() {
				return lightLowSize;
			}
		}

	}
}
