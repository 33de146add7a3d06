// Stand-in for Bukkit's RegisteredServiceProvider: a service that a plugin provides, such as an economy.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
