// Stand-in for the QQ app's class loader, which this build can't have: a name that the parent
// doesn't know is answered with the one host class, QQHost.
package com.tencent.mobileqq;

public class QQClassLoader extends ClassLoader {
    public QQClassLoader() {
        super(QQClassLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> findClass(String name) {
        return QQHost.class;
    }
}
