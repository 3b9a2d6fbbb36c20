/*
 * Command-line check: connects a UserManager to a local server address, loads the user admin, sets
 * a new password and prints whether the update succeeded.
 */
package com.zaltetia.management.user;

import java.net.MalformedURLException;

public class TestManagement
{

	public static void main(String[] args) throws Exception
    {
        try
        {
        	UserManager userManager = new UserManager("http://localhost:8080/EzManager");
        	User user=userManager.getUser("admin");
        	if(userManager.updateUserPassword(user, "admin")){
        		System.out.println("修改密码成功！");
        	}else{
        		System.out.println("修改密码失败！");
        	}
        } catch (MalformedURLException e)
        {
            // Only a malformed address is caught; any other exception leaves main through its
            // throws clause.
            e.printStackTrace();
        }
    }

}
