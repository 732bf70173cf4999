/*
 * Builds the MVP pieces by reflection. typeArgument reads the class arguments of a class's direct
 * generic superclass, and presenter and bindModel create instances with the no-argument
 * constructor. The bind and unbind methods attach or detach the view and model on the presenter.
 * Each step given a null class or presenter returns null or does nothing, so a class without type
 * arguments ends with no presenter rather than an error.
 */
package velnorio.com.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the model and presenter classes from an activity's type arguments, creates them and binds
 * them to the view.
 */
public class ContractProxy {
    /**
     * One shared instance, which holds no state.
     */
    private static final ContractProxy INSTANCE = new ContractProxy();

    public static ContractProxy getInstance() {
        return INSTANCE;
    }

    /**
     * For a class extending BaseActivity<M, P>, index 0 gives M's class and 1 gives P's.
     */
    public static Class getModelClazz(Class clazz, int index) {
        return typeArgument(clazz, index);
    }

    public static Class getPresenterClazz(Class clazz, int index) {
        return typeArgument(clazz, index);
    }

    private static Class typeArgument(Class clazz, int index) {
        // Only the direct superclass is read, so a class two levels below the generic base gets
        // null.
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        // An index past the arguments, or an argument that is a type variable or a generic type,
        // gives null.
        if (index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        return (Class) args[index];
    }

    public <T> T presenter(Class clazz) {
        if (clazz == null) {
            return null;
        }
        // Unchecked: a T that does not match fails only where the caller uses the result.
        return (T) newInstance(clazz);
    }

    public void bindModel(Class modelClass, BasePresenter presenter) {
        if (modelClass != null && presenter != null) {
            presenter.attachModel(newInstance(modelClass));
        }
    }

    public void bindView(BaseView view, BasePresenter presenter) {
        if (presenter != null) {
            presenter.attachView(view);
        }
    }

    public void unbindView(BaseView view, BasePresenter presenter) {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void unbindModel(Class modelClass, BasePresenter presenter) {
        if (presenter != null) {
            presenter.detachModel();
        }
    }

    private static Object newInstance(Class clazz) {
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown naming the
            // class.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
