/*
 * Lazily creates one shared fixed-size thread pool and runs submitted tasks on it. getInstance
 * checks for null, then checks again under the lock, so racing threads build only one manager. The
 * pool holds four threads per processor, for example 32 threads on eight cores.
 */
package sdk.net.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    public ExecutorService service;
    public static ThreadPoolManager manager;
    public static byte[] lock = new byte[0]; // lock用于多线程同步的对象


    public ThreadPoolManager() {
        // 创建线程池，线程数为CPU核数的4倍
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4);
    }

    public static ThreadPoolManager getInstance() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = new ThreadPoolManager();
                }
            }
        }
        return manager;
    }

    //将任务提交到线程池执行
    public void execute(Runnable runnable) {
        service.execute(runnable);
    }
}
