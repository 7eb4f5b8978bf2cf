package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the view-model component: Hilt's view-model factory reads the view-model map here.
 */
public abstract class BaseViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** The view-model providers, keyed by the view model's class name. */
    public abstract Map<String, Provider<ViewModel>> a();

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return a();
    }
}
