package com.ralsavex.zztong.router;

/**
 * 在该类中如何规划业务组件的命名的示例如下：
 *  * 一级标题：该交易线内的一级业务
 *  * 二级标题：页面的具体业务
 * 注意：关于一级标题字段的规范，整个项目为了统一目前暂定为 "tradeId"，具体的解释和示例如下：
 * 0.按照业务整理的交易线我们不能简单的将命名为“a交易线”，“b交易线”，而是要使用相关性的词汇体现一条业务线“a交易线；
 * 1.tradeId 在编写时首字母必须小写，多个单词之间用下划线分割，例如：my_blog；
 * 2.为了方便查找相关代码，我们不能使用纯拼音的tradeId，如果是因为某些原因需要使用拼音的方式命名，那么必须取代表性的字母大写，例如：由于星座测试的缘故，这里我们可以写成：xingZuoTest；
 */

public interface PageType {
    /**
     * Empty grouping interfaces, one per trade line, matching the MAIN, MINE and LOGIN route
     * groups.
     */
    interface MAIN {
    }

    interface MINE {
    }

    interface LOGIN {
    }

}
