/*
 * Keeps one process-wide holder for the current User and a daily counter, reached through
 * getInstance, and answers login and account questions by reading through to that User.
 */
package com.eldalin.renren.vm.vo;

public class UserManager {
    private static UserManager instance;
    /**
     * Starts as an empty User whose user_id is 0, so isLogin returns false until setUser supplies
     * a parsed record.
     */
    private User user=new User();
    private int today_log_num=0;
    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Expects a non-null User, because every delegating getter below dereferences it directly.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setToday_log_num(int today_log_num){
        this.today_log_num=today_log_num;
    }

    public int getToday_log_num(){
        return today_log_num;
    }

    public boolean isLogin(){
        return user.getUser_id()>0;
    }

    public int getUserId(){
        return user.getUser_id();
    }

    public String getInvitation_code(){
        return user.getInvitation_code();
    }

    public int getWhitelist(){
        return user.getWhitelist();
    }

    public String getAlipayaccount() {
        return user.getAlipayaccount();
    }

    public String getAlipayname() {
        return user.getAlipayname();
    }
}
