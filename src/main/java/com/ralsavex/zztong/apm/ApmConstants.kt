/*
 * Holds the string identifiers the app passes to its APM reporting: event names grouped by feature
 * area, and page-type names. Each event id is a compile-time constant formed by appending an
 * action suffix to a private group prefix, so every id in a group starts with that prefix. Page
 * types are bare strings with no prefix. Because the values are const they are inlined at each
 * use, so changing a value changes what gets reported without any call site changing.
 */
package com.ralsavex.zztong.apm

/**
 * Only a namespace: the nested classes expose their constants through companion objects, so
 * callers write ApmConstants.Event.X or ApmConstants.PageType.X.
 */
class ApmConstants {
    class Event {
        companion object {

            // 登录类
            private const val ACCOUNT_GROUP = "AccountGroup"

            /**
             * Expands to AccountGroupCodeShow; every account event follows the same
             * prefix-plus-suffix pattern.
             */
            const val AccountCodeShowEvent = "${ACCOUNT_GROUP}CodeShow"// 验证码获取展示
            const val AccountCodeGetEvent = "${ACCOUNT_GROUP}CodeGet"// 验证码获取立即获取
            const val AccountLoginSuccessEvent = "${ACCOUNT_GROUP}LoginSuccess"// 验证码登录成功
            const val AccountSetPwdSuccessEvent = "${ACCOUNT_GROUP}SetPwdSuccess"
            const val AccountSetPwdFailEvent = "${ACCOUNT_GROUP}SetPwdFail"
            /**
             * The suffix is ChangeSuccess, not ChangePwdSuccess, so the reported id is
             * AccountGroupChangeSuccess; the fail event likewise yields AccountGroupChangeFail.
             */
            const val AccountChangePwdSuccessEvent = "${ACCOUNT_GROUP}ChangeSuccess"
            const val AccountChangePwdFailEvent = "${ACCOUNT_GROUP}ChangeFail"

            // 首页tab
            private const val MAIN_TAB_GROUP = "MainTabGroup"

            const val MainTabHomeClickEvent = "${MAIN_TAB_GROUP}HomeClick"
            const val MainTabFixOrdersClickEvent = "${MAIN_TAB_GROUP}FixOrdersClick"
            const val MainTabCenterClickEvent = "${MAIN_TAB_GROUP}CenterClick"
            const val MainTabLendMoneyClickEvent = "${MAIN_TAB_GROUP}LendMoneyClick" // 报单入口
            /**
             * Takes the main tab prefix although the name has no Tab in it, giving
             * MainTabGroupBackScanClick.
             */
            const val MainBackScanClickEvent = "${MAIN_TAB_GROUP}BackScanClick"

            // 资质认证
            private const val IDENTIFY_GROUP = "IdentifyGroup"

            const val IdentifyNewShowEvent = "${IDENTIFY_GROUP}NewShow" //新的资质认证页展示
            const val IdentifyShowEvent = "${IDENTIFY_GROUP}Show" //一级资质认证页面展示
            const val IdentifyStartNewClickEvent = "${IDENTIFY_GROUP}StartNewClick" //开始新的资质认证
            const val IdentifyStartClickEvent = "${IDENTIFY_GROUP}StartClick" //开始资质认证
            const val IdentifySubmitClickEvent = "${IDENTIFY_GROUP}SubmitClick" //资质认证提交按钮点击

            // 转转信用
            private const val LOAN_GROUP = "LoanGroup"

            const val LoanReloadError = "${LOAN_GROUP}ReloadError"  //借款额度页reload失败
            const val LoanErrorMsgClick = "${LOAN_GROUP}ErrorMsgClick"  //借款额度页可否借款点击
            const val LoanEntryOtherProductClick = "${LOAN_GROUP}EntryOtherProductClick" //借款额度页面点击查看全线产品额度

            const val LoanAllProductShow = "${LOAN_GROUP}AllProductShow" //查看全线产品额度页面显示时触发次数（1次）
            const val LoanEntryOfficialClick = "${LOAN_GROUP}EntryOfficialClick" //点击进入正规金融渠道
            const val LoanChangeGoodsClick = "${LOAN_GROUP}ChangeGoodsClick" //点击换一批
            const val LoanGoodsListClick = "${LOAN_GROUP}GoodsListClick" //点击我的在售/点击在售商品
            const val LoanPublishGoodsClick = "${LOAN_GROUP}PublishGoodsClick"  //点击发布商品/发布商品成功
            const val LoanBackCheckError = "${LOAN_GROUP}BackCheckError"  //回购检测弹框可否借款点击
            const val LoanBackCheckShowSuccess = "${LOAN_GROUP}BackCheckShowSuccess" // 回购检测查看结果——success/error
            const val LoanBackCheckButtonClick = "${LOAN_GROUP}BackCheckButtonClick" //回购检测弹框按钮
            const val LoanLendingMoneyShow = "${LOAN_GROUP}LendingMoneyShow" // 放款打款临时页面显示事件
            const val LoanLendingMoneyResultClick = "${LOAN_GROUP}LendingMoneyResultClick" // 放款打款临时页面查看结果按钮点击事件
            /**
             * The value drops the word Success, so the reported id is LoanGroupLendingMoneyResult;
             * anything matching on the string must use that value, not the constant name.
             */
            const val LoanLendingMoneyResultSuccess = "${LOAN_GROUP}LendingMoneyResult" // 放款打款查看结果，成功
            const val LoanLendingMoneyWaitDelete = "${LOAN_GROUP}LendingMoneyWaitDelete" // 放款打款查看结果，加入待删除清单
            const val LoanLendingMoneyResultFail = "${LOAN_GROUP}LendingMoneyResultFail" // 放款打款查看结果，失败
            const val LoanGoodsSaleCheckEntryCheckClick = "${LOAN_GROUP}GoodsSaleCheckEntryCheckClick" //点击宝贝开始检测
            const val LoanGoodsSaleCheckRealBack = "${LOAN_GROUP}GoodsSaleCheckRealBack" // 实物回收检测时返回点击
            const val LoanGoodsSaleCheckErrorClick = "${LOAN_GROUP}GoodsSaleCheckErrorClick" //点击宝贝检测提示弹框 可否借款点击
            const val LoanGoodsSaleCheckPhoneBack = "${LOAN_GROUP}GoodsSaleCheckPhoneBack" // 手机回收检测时返回点击
            const val LoanBackScanChargeSuccessEvent = "${LOAN_GROUP}BackScanChargeSuccess" // 模拟放款时收款刷机成功
            const val LoanBackScanPromissoryShow = "${LOAN_GROUP}BackScanPromissoryShow" //回购检测，手机回收弹窗页面显示
            const val LoanBackCheckPromissoryShow = "${LOAN_GROUP}BackCheckPromissoryShow" // 回购检测质押借款协议弹框页面显示
            const val LoanBackScanPromissoryDoneClick = "${LOAN_GROUP}BackScanPromissoryDoneClick" //点击我已阅读并同意
            const val LoanBackScanPromissoryClick = "${LOAN_GROUP}BackScanPromissoryClick" //手机回购检测查看质押借款协议
            const val LoanBackCheckButtonClose = "${LOAN_GROUP}BackCheckButtonClose"
            const val LoanAddOnProductShow = "${LOAN_GROUP}AddOnProductShow" // 加挂产品列表页查看全部
            const val LoanAddOnProductItemClick = "${LOAN_GROUP}AddOnProductItemClick" // 加挂产品列表页列表点击
            /**
             * Separate from LoanPublishGoodsClick, whose comment also mentions publish success;
             * this one reports LoanGroupPublishGoodsSuccess, so the two ids must not be swapped.
             */
            const val LoanPublishGoodsSuccess = "${LOAN_GROUP}PublishGoodsSuccess"
            const val LoanCancelPermissionClick = "${LOAN_GROUP}CancelPermissionClick"
            const val LoanSetPermissionClick = "${LOAN_GROUP}SetPermissionClick"
            const val LoanSystemPermissionReturn = "${LOAN_GROUP}SystemPermissionReturn"
            /**
             * This id and the next differ only in Bocc versus Bcc, so a slip between them reports
             * the other notice without any error.
             */
            const val LoanNoticeBoccShow = "${LOAN_GROUP}NoticeBoccShow" // 借款通知-优品回购转让
            const val LoanNoticeBccShow = "${LOAN_GROUP}NoticeBccShow" // 借款通知-标的购到期提醒
            const val LoanEntryOtherProductSubmenuClick = "${LOAN_GROUP}EntryOtherProductSubmenuClick"  //借款额度页面-查看全线产品额度页点击账单下的入口页面
            /**
             * From here on the suffixes repeat the word Loan, so this id is
             * LoanGroupLoanChooseBalance; the same doubling holds for each constant down to
             * LoanExtendRestatementClick.
             */
            const val LoanChooseBalance = "${LOAN_GROUP}LoanChooseBalance" //时间选择起始和终止，选时间
            const val LoanAlreadyCheckBillDetail = "${LOAN_GROUP}LoanAlreadyCheckBillDetail" //点击已结清账单入口
            const val LoanExtendTransfer = "${LOAN_GROUP}LoanExtendTransfer"  //借款额度页面-账单展期跳转第三方支付次数
            const val LoanServiceFeeShow = "${LOAN_GROUP}LoanServiceFeeShow" //手续费详情弹框显示
            const val LoanServiceFeeClick = "${LOAN_GROUP}LoanServiceFeeClick" //手续费详情&点击手续费详情弹框
            const val LoanAdvanceClick = "${LOAN_GROUP}LoanAdvanceClick" //提前还款按钮点击
            const val LoanAdvanceCountShow = "${LOAN_GROUP}LoanAdvanceCountShow" //提前还款计算页面显示
            const val LoanExtendClick = "${LOAN_GROUP}LoanExtendClick" //展期按钮点击次数
            const val LoanAdvanceCountConfirmClick = "${LOAN_GROUP}LoanAdvanceCountConfirmClick"  //提前还款计算确认按钮点击
            const val LoanAdvanceRepaySuccess = "${LOAN_GROUP}LoanAdvanceRepaySuccess"  //提前还款还款成功
            const val LoanExtendCountShow = "${LOAN_GROUP}LoanExtendCountShow" //展期计算页显示
            const val LoanExtendCountConfirmClick = "${LOAN_GROUP}LoanExtendCountConfirmClick" //展期计算页确认按钮点击
            const val LoanExtendRepaySuccess = "${LOAN_GROUP}LoanExtendRepaySuccess" //展期还款成功
            const val LoanExtendRestatementClick = "${LOAN_GROUP}LoanExtendRestatementClick" //展期重构额度点击
        }
    }

    /**
     * Page names take no group prefix, unlike the event ids above; each constant's value is
     * exactly the string reported.
     */
    class PageType {
        companion object {
            // 页面
            const val ACCOUNT_LOGIN_PAGE = "AccountLoginPage" // 登陆授权页面
            /**
             * The inside setting and password page values leave out the Page suffix that the login
             * and main page values carry, e.g. AccountInsideSetting.
             */
            const val ACCOUNT_INSIDE_SETTING_PAGE = "AccountInsideSetting" // 二级设置页
            const val ACCOUNT_INSIDE_SET_PASSWORD_PAGE = "AccountInsideSetPassword" // 设置密码页
            const val ACCOUNT_INSIDE_RESET_PASSWORD_PAGE = "AccountInsideResetPassword" // 修改密码页
            const val MAIN_PAGE = "MainPage" // 首页
            const val BILLING_PAGE = "Billing" // 报单页面
        }
    }

}
