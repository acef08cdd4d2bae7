/*
 * Gson model of the user/personal payload, holding an unread count and a task summary.
 */
package com.valrira.mchgroup.bean;

/**
 * 用户信息
 */
public class PersonalBean {
    private int unread;
    private TaskBean task;

    public int getUnread() {
        return unread;
    }

    public TaskBean getTask() {
        return task;
    }

    //任务完成情况
    public static class TaskBean {
        /**
         * These are kept as strings while DialogHelper.showTaskDialog takes ints, so they must be
         * parsed before being passed on.
         */
        private String count;
        private String credits;

        public String getCount() {
            return count;
        }

        public String getCredits() {
            return credits;
        }
    }
}
