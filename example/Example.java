import java.util.List;

import com.zaltetia.easybuilder.util.ConnTool;
import com.zaltetia.management.api.UserManager;
import com.zaltetia.management.user.Organization;
import com.zaltetia.management.user.User;

/**
 * Example: checks a login, gets a user, lists the users of an organization and the organizations
 * of a type, through api.UserManager. The argument is the server's path. Against an older server
 * the login and the user go through the V5 branch; the lists have no V5 form and are left out.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "http://localhost:8080/EzManager";
        UserManager manager = new UserManager(path);
        System.out.println("login admin: " + manager.validUser("admin", "111111"));
        User user = manager.getUser("u01");
        System.out.println("user u01: " + user.getName() + ", " + user.getOrgName() + ", " + user.getEmail());
        if (!ConnTool.getInstance(path).isVersionSix()) {
            System.out.println("older server (V5): no user or organization lists");
            return;
        }
        System.out.println("users of organization 101:");
        for (User u : manager.getUserByOrgId("101")) {
            System.out.println("  " + u.getId() + " " + u.getName());
        }
        System.out.println("organizations of type 1:");
        List<Organization> orgs = manager.getOrganizationsByType("1");
        for (Organization org : orgs) {
            System.out.println("  " + org.getId() + " " + org.getName() + " (" + org.getTypename() + ")");
        }
    }
}
