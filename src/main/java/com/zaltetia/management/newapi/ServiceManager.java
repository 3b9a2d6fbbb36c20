/*
 * Offers service lookups and saving by handing each call to a new ServcieManagerImpl built from
 * the stored path. Only hasAuthority goes through the DataCache, keyed on the path, the method
 * name and the userid and fun pair, so a repeated check for the same pair is answered without
 * calling the implementation.
 */
package com.zaltetia.management.newapi;

import com.zaltetia.management.cache.CacheItem;
import com.zaltetia.management.cache.DataCache;
import com.zaltetia.management.entity.Service;
import com.zaltetia.management.entity.VOInfo;
import com.zaltetia.management.newapiimpl.ServcieManagerImpl;

import java.util.List;

public class ServiceManager {
    private String path;

    private DataCache cache;

    /**
     * 构造函数
     *
     * @param path 配置文件路径
     **/
    public ServiceManager(String path) {
        this.path = path;
        // Created in the constructor, so the cache is never null when hasAuthority uses it.
        cache = new DataCache();
    }

    /**
     * 根据功能编号查询服务信息
     *
     * @param funCode 功能编号
     * @return Service类型的对象集合
     * @throws Exception 异常
     **/
    public List<Service> getServicesByFunCode(String funCode) throws Exception {
        return new ServcieManagerImpl(path).getServicesByFunCode(funCode);
    }

    public Service getServiceByServiceid(String id) throws Exception {
        return new ServcieManagerImpl(path).getServiceByServiceid(id);
    }

    public VOInfo saveService(Service service) throws Exception {
        return new ServcieManagerImpl(path).saveService(service);
    }

    public boolean hasAuthority(String userid, String fun) throws Exception {
        /**
         * 使用优化从缓存中读取权限
         */
        String[] args = {userid, fun};
        CacheItem item = cache.getCachedPrivilege(path, "hasAuthority", args);
        if (item == null) {
            Boolean auth = new ServcieManagerImpl(path).hasAuthority(userid, fun);
            // The result is stored whether it is true or false, so a later call with the same
            // userid and fun returns it from the cache.
            cache.setCachedPrivilege(path, "hasAuthority", args, new CacheItem(auth));
            return auth;
        } else {
            // The cast assumes the item holds the Boolean stored in the branch above.
            return (Boolean) item.hasResult();
        }
    }

    //通过url获取service
    public List<Service> getServiceByUrl(String url) throws Exception {
        return new ServcieManagerImpl(path).getServiceByUrl(url);
    }
}
