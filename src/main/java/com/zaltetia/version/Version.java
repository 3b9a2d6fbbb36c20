/*
 * Keeps a fixed, in-memory release history of the library and exposes it through static read-only
 * accessors. The static initializer builds one VersionImpl per release, fills its description
 * lines with addDescription, appends it to verList and finally sorts the list by the IVersion
 * ordering. Class initialization finishes before any static method is entered, so every accessor
 * sees the complete, sorted list. Each accessor reads verList by position, and index 0, whatever
 * the ordering puts first, is treated as the current release by getVersion(),
 * getVersionDescription() and getReleaseInfo. Nothing in this class writes the list after
 * initialization.
 */
package com.zaltetia.version;

import java.util.ArrayList;
import java.util.Collections;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 版本信息类
 * 只提供静态方法，用于获取版本信息
 */
@Keep
@KeepName
public class Version {

    /**
     * 存放版本信息正常的版本信息
     */
    private static final ArrayList<IVersion> verList=new ArrayList<IVersion>();

    /**
     * Command-line entry point that prints the index-0 version string with no trailing newline, so
     * a script can capture it as it is.
     */
    public static void main(String[] args){
        System.out.print(Version.getVersion());
    }

    /**
     * Builds a text summary: with isMin true, only the index-0 entry on one line; otherwise every
     * entry in sorted order, separated by CRLF. isMin is a Boolean, so passing null throws
     * NullPointerException when it is unboxed at the if.
     */
    @Keep
    @KeepName
    public  static  String getReleaseInfo(Boolean isMin){
        StringBuffer info=new StringBuffer("");
        // Compact form joins the header and the numbered descriptions with no separators; for
        // example, version "V1", type "beta" and descriptions a and b give "V1 beta[1]a[2]b".
        if(isMin){
            IVersion v=verList.get(0);
            info.append(v.getVersion()+" " +v.getVersionType());
            String[] desc=v.getVersionDescription();
            int len=desc.length;
            for(int i=0;i<len;i++){
                // Numbering is 1-based and comes from the loop index, so any numbering already
                // inside a description string is kept and appears right after the bracket.
                info.append("[").append(i+1).append("]");
                info.append(desc[i]);
            }
        }else{
            // Full form walks every entry in the sorted order; each block is a header line
            // followed by one CRLF-terminated line per description.
            int l=verList.size();
            for(int j=0;j<l;j++){
                IVersion v=verList.get(j);
                info.append(v.getVersion()+" " +v.getVersionType());
                // Only the first entry gets the current-release marker, which matches the index-0
                // convention used by getVersion().
                if(j==0){
                    info.append("(*当前版本*)");
                }
                info.append("\r\n");
                String[] desc=v.getVersionDescription();
                int len=desc.length;
                for(int i=0;i<len;i++){
                    info.append("[").append(i+1).append("]");
                    info.append(desc[i]);
                    info.append("\r\n");
                }
                // Two more CRLF follow every block except the last, so blocks are divided by two
                // empty lines and the text ends with a single CRLF. With two entries of one
                // description each: "A beta(*当前版本*)\r\n[1]x\r\n\r\n\r\nB beta\r\n[1]y\r\n".
                if(j!=l-1){
                    info.append("\r\n"+"\r\n");
                }
            }
        }
        return info.toString();
    }
    static{
        // Each release is created with its version string and type label, given its description
        // lines in display order, then appended. The literal order here does not decide final
        // positions, because the sort at the end does.
        VersionImpl v = new VersionImpl("V6.0.5.201609091100","beta");
        v.addDescription("发布新版本，主要有以下功能：");
        v.addDescription("1、对部分接口进行运维5的支持改造，包括getUser,validUser,hasFunctionPrivilege,getFunctionPrivilege,getFieldProperty,getThemePrivilege");
        v.addDescription("2、增加缓存支持");
        v.addDescription("3、增加hasAuthority权限接口认证");
        verList.add(v);

        v = new VersionImpl("V6.0.4.201601271100","beta");
        v.addDescription("发布新版本，主要有以下内容：");
        v.addDescription("1、实现UserManager中的bIsAccess接口，判断用户是否具有某个IP权限");
        v.addDescription("2、实现newapi包下的FunctionManager的saveFunctionService接口，保存应用服务关系");
        v.addDescription("3、实现newapi包下ServiceManager的saveService接口，保存服务");
        verList.add(v);
	v = new VersionImpl("V6.0.3.201510081025","beta");
        v.addDescription("发布新版本，主要解决了以下BUG：");
        v.addDescription("1、EZM-40 - getFunctionByRoleCodeAndFunCode方法错误");
        v.addDescription("2、EZM-42 - getUserByOrgId返回的所属组织机构名称为null ");
        v.addDescription("3、EZM-43 - getUserByUnit的返回结果所属组织机构名称为null");
        v.addDescription("4、EZM-41 - 二次开发文档说明修改");
        v.addDescription("5、提供根据应用code查询角色的接口");
        verList.add(v);

        v = new VersionImpl("V6.0.2.201507070932","beta");
        v.addDescription("发布新版本，主要有以下功能：");
        v.addDescription("1、修改API支持用户分配的相关角色附带的专题数据查询");
        v.addDescription("2、修改上一版本BUG");
        verList.add(v);

        v = new VersionImpl("V6.0.1.201506051630","beta");
        v.addDescription("运维API发布新版本，主要有以下功能");
        v.addDescription("1、提供查询用户、组织机构、专题图层、角色、岗位体系、岗位的接口");
        v.addDescription("2、提供应用系统的增删改查接口");
        verList.add(v);

        v = new VersionImpl("V5.0.1.201405071404","beta");
        v.addDescription("未加入memecache缓存");
        verList.add(v);

        // An entry may have no descriptions; if its getVersionDescription then returns an empty
        // array, getReleaseInfo's inner loop runs zero times and only the header line is written.
        v = new VersionImpl("V5.0.0.201403211544","beta");
        verList.add(v);

        v = new VersionImpl("V4.0.9.201310101344","beta");
        v.addDescription("1、[B130722-009]运维API二次来发文档需要重新整理");
        v.addDescription("2、[B130719-012]User类下的set系列的方法中的参数设置需要规范");
        v.addDescription("3、[B130724-002]OrganizationManager类下的save和savaList接口没有实现");
        v.addDescription("4、[B130722-011]Organization类下的set系列的方法需要重新梳理");
        v.addDescription("5、[B130724-001]Organization类下setUnit和setsetBjzbz两个方法没有实现");
        v.addDescription("6、[B130719-011]User类下的setUserType方法没有实现");
        v.addDescription("7、[B130719-010]User类下的setOrgName方法在V4.0中没有任何作用");
        v.addDescription("8、[B130719-012]User类下的set系列的方法中的参数设置需要规范");
        v.addDescription("9、[B130719-012]User类下的set系列的方法中的参数设置需要规范");
        v.addDescription("10、新增接口：根据功能ID获取具有该功能的用户ID。");
        v.addDescription("11、新增接口：根据角色ID获取具有该角色的用户ID");
        v.addDescription("12、新增接口：根据用户ID，获取用户所有基本信息");
        v.addDescription("13、新增接口：添加日志接口加校验原接口去掉校验");
        verList.add(v);

        v = new VersionImpl("V3.1.14.201306281016","beta");
        v.addDescription("一、API中修改以下接口bug:");
        v.addDescription("1、UserManager中,保存多个用户saveList,删除多个用户deleteList，更新多个用户updateList");
        v.addDescription("2、OrganizationManager中保存多个组织机构saveList,删除多个组织机构deleteList,更新多个组织机构updateList");
        v.addDescription("3、日志接口增加sequence，修改多条日志添加时报错的bug");
        v.addDescription("二、OrganizationManager中增加以下接口:");
        v.addDescription("1、queryOrgtypes：查询出所有的机构类型和组织机构类型");
        v.addDescription("2、queryOrgtypeByName：根据机构类型或组织机构类型的类型名称，查出其对象");
        v.addDescription("3、queryOrgtypeChildrenByid，根据机构类型id查出其对应的组织机构类型集合");
        v.addDescription("4、queryOrganizationsCascadeByuserid，根据用户id查询出同级和下级的所有组织机构对象");
        verList.add(v);

        v = new VersionImpl("V3.1.13.201209071603","beta");
        v.addDescription("给宁波增加API接口以满足其对 运维系统界面的重构需求");
        verList.add(v);

        v = new VersionImpl("V3.1.12.201203281303","beta");
        v.addDescription("增加构造方法UserManager(String EzManagerPath,String userId)和getURL(String userid) 实现运维的分级管理");
        verList.add(v);

        v = new VersionImpl("V3.1.11.201203201741","beta");
        v.addDescription("解决多线程访问getFieldProperty接口数据出错的bug.");
        verList.add(v);

        v = new VersionImpl("V3.1.10.201112271508","beta");
        v.addDescription("getUser接口并发访问改造");
        verList.add(v);

        v = new VersionImpl("V3.1.9.201112211524","beta");
        v.addDescription("登录接口并发访问改造");
        verList.add(v);

        v = new VersionImpl("V3.1.8.201112071618","beta");
        v.addDescription("com.zaltetia.management.api包下面UserManager里面接口validUser,getUser,getOrganizationsByType的缓存机制改造。");
        verList.add(v);

        v = new VersionImpl("V3.1.7.201111291428","beta");
        v.addDescription("在UserManager中提供不同参数的getThemePrivilegeChildNodesWithFilter接口，完成对数据无图层分类的过滤。");
        verList.add(v);

        v = new VersionImpl("V3.1.6.201110281416","beta");
        v.addDescription("为接口setLog中数据提供判断，不满足系统的数据不允许写入进去。");
        verList.add(v);

        v = new VersionImpl("V3.1.5.201107251416","beta");
        v.addDescription("解决API中接口查询不能调用com.zaltetia.management.unit.Organization类，只能调用不再使用的com.zaltetia.management.user.Organization类查询的错误");
        v.addDescription("添加接口getStandardOrganizationByUserId，调用com.zaltetia.management.unit.Organization");
        v.addDescription("添加接口getStandardOrganizationsByType，调用com.zaltetia.management.unit.Organization");
        verList.add(v);

        v = new VersionImpl("V3.1.4.201107111700","beta");
        v.addDescription("解决API中findOrganizationByUserId接口被调用时出现Sql查询错误");
        v.addDescription("添加获取组织机构下属所有子机构接口");
        v.addDescription("修改com.zaltetia.management.api.DataManager类注释错误问题。");
        v.addDescription("修改com.zaltetia.management.api.UserManager类，添加user包下的UserManager类的接口。使新的api兼容之前的接口。");
        verList.add(v);

        v = new VersionImpl("V3.1.3.201105201100","beta");
        v.addDescription("修改UserManager类findUserByUserId方法查询异常问题");
        v.addDescription("修改服务请求部分的网络传输部分，解决在并发访问结束后占用CPU");
        v.addDescription("修改BUG-0045，DataManager类下的getThemeLayers()出现数据格式转换异常问题");
        verList.add(v);

        v = new VersionImpl("V3.1.2.201104141100","beta");
        v.addDescription("修改findOrganizationsByLevel方法查询失败的bug");
        v.addDescription("修改用户update方法更新失败的bug");
        v.addDescription("修改在finally里释放OutputStreamWriter，解决在并发访问结束后占用CPU");
        verList.add(v);

        v = new VersionImpl("V3.1.1.201103281730","beta");
        v.addDescription("修改log日志写入失败的bug");
        v.addDescription("修改当运维服务链接失败时抛出Connection timed out异常");
        verList.add(v);

        v = new VersionImpl("V3.1.0.201102241600","beta");
        v.addDescription("修改类库结构，保留原有接口类，在api包中创建新接口类");
        v.addDescription("增加组织机构增删改查接口");
        v.addDescription("增加用户增删改查接口");
        verList.add(v);

        v = new VersionImpl("V3.0.4.201102131400","beta");
        v.addDescription("修改了其他Manager类中数组溢出的问题");
        verList.add(v);


        v = new VersionImpl("V3.0.3.201010261547","beta");
        v.addDescription("修改了查询用户权限子节点时如果数据过多，数组溢出的问题");
        verList.add(v);

        v = new VersionImpl("V3.0.2.201010140950","beta");
        v.addDescription("修改了查询用户权限子节点时如果数据过多，数组溢出的问题");
        v.addDescription("增加了查询用户权限子节点的查询限制条件themcode");
        verList.add(v);

        v = new VersionImpl("V3.0.1.201008260950","beta");
        v.addDescription("增加了二次开发手册pdf版");
        verList.add(v);

        v = new VersionImpl("V3.0.0.201007211600","beta");
        v.addDescription("增加了3个getThemePrivilegeRootNodes接口");
        v.addDescription("增加了3个getThemePrivilegeChildNodes接口");
        v.addDescription("修改了所有manager接口当中的数据库链接为运维系统URL");
        verList.add(v);

        v=new VersionImpl("V2.2.4.201006241630","beta");
        v.addDescription("增加了系统、模块、功能对象的description属性");
        verList.add(v);

        v=new VersionImpl("V2.2.3.20100120","beta");
        v.addDescription("由VSS库迁移至SVN上");
        verList.add(v);

        // Sorting uses the natural ordering that IVersion supplies, since Collections.sort
        // requires Comparable elements, and it is stable, so entries that compare equal keep their
        // insertion order. All index-based accessors depend on this order, so an entry added after
        // this line would sit outside it.
        Collections.sort(verList);
    }

    /**
     * 获取最新版本号
     * @return version
     */
    @Keep
    @KeepName
    public static String getVersion(){
        // Reads index 0 after sorting; the initializer always adds entries, so get(0) does not
        // throw here.
        return verList.get(0).getVersion();
    }

    /**
     * 获取最新版本描述
     * @return description
     */
    @Keep
    @KeepName
    public static String[] getVersionDescription(){
        // Returns the same array that getReleaseInfo numbers for the first entry; this method
        // hands it back without making a copy.
        return verList.get(0).getVersionDescription();
    }

    /**
     * 获取版本个数
     * @return size
     */
    @Keep
    @KeepName
    public static  int getVersionCount(){
        // Counts the appended entries; valid indexes for the int overloads run from 0 to this
        // value minus 1.
        return verList.size();
    }

    /**
     * 
     *根据index获取指定的版本号
     * @param index
     * @return  IVersion.getVersion()
     */
    @Keep
    @KeepName
    public static String getVersion(int index){
        // The index follows the sorted order, not the order in the initializer; an index below 0
        // or at least getVersionCount() makes ArrayList throw IndexOutOfBoundsException.
        return verList.get(index).getVersion();
    }

    /**
     * 根据index获取指定的版本描述信息
     * @param index
     * @return IVersion.getVersionDescription()
     */
    @Keep
    @KeepName
    public static String[] getVersionDescription(int index){
        // Follows the same bounds rule as getVersion(int); an entry built without any
        // addDescription call is still a valid index.
        return verList.get(index).getVersionDescription();
    }

    /**
     *根据index获取指定的版本类型
     * @param index
     * @return IVersion.getVersionType()
     */
    @Keep
    @KeepName
    public static String getVersionType(int index){
        // Follows the same bounds rule and reads the type label that getReleaseInfo prints after
        // each version string; every entry in the initializer is created with the same second
        // argument, "beta".
        return verList.get(index).getVersionType();
    }
    /**
     * 根据index获取指定的版本的错误信息
     * @param index
     * @return IVersion.getVersionErrors()
     */
    @Keep
    @KeepName
    public static String[] getVersionErrors(int index){
        // Error lists are only read here; the initializer never adds any, so what this returns
        // depends entirely on the IVersion implementation behind the entry.
        return verList.get(index).getVersionErrors();
    }
}
