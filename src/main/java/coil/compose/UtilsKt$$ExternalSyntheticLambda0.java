/*
 * Packs many small one-argument functions into one Function1 class: the integer in $r8$classId
 * picks the branch that invoke runs, and f$0 holds the one captured object that branch casts and
 * uses. The branches set up Compose semantics, flag a cache error, build kotlinx.serialization
 * descriptors, render collections and type projections as text, build a chart series, start Koin,
 * handle billing purchases and dispatch the events of several screen view models. Event branches
 * either rewrite a view model's StateFlow at once or launch work in its viewModelScope. Koin
 * startup in branch 11 builds a second instance with id 26, which runs the default branch to
 * declare the Android context.
 */
package coil.compose;

import android.app.Application;
import android.content.Context;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.lifecycle.Lifecycle;

import coil.disk.DiskLruCache;
import coil.network.HttpException;

import com.android.billingclient.api.Purchase;
import com.patrykandpatrick.vico.core.cartesian.data.ColumnCartesianLayerModel$BuilderScope;
import com.patrykandpatrick.vico.core.cartesian.data.ColumnCartesianLayerModel$Entry;
import com.skydoves.landscapist.ImageOptions;

import io.ktor.util.date.Month$EnumUnboxingLocalUtility;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.jvm.internal.TypeReference$WhenMappings;
import kotlin.ranges.ClosedFloatRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.MonotonicTimeSource;
import kotlin.time.TimeSource$Monotonic$ValueTimeMark;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind$CONTEXTUAL;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.TripleSerializer;

import okhttp3.internal.http.StatusLine$Companion;

import org.pelvolix.dreamjournalai.DreamJournalAIApp;
import org.pelvolix.dreamjournalai.di.AdMobModuleKt;
import org.pelvolix.dreamjournalai.di.AppModuleKt;
import org.pelvolix.dreamjournalai.di.BillingModuleKt;
import org.pelvolix.dreamjournalai.di.NotificationModuleKt;
import org.pelvolix.dreamjournalai.di.SignInModuleKt;
import org.pelvolix.dreamjournalai.di.ViewModelModuleKt;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent$DeleteDream;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent$DreamToDelete;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent$LoadDreams;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent$RestoreDream;
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent$ToggleBottomDeleteCancelSheetState;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel$onEvent$2;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel$onEvent$3;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel$onEvent$4;
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel$onEvent$5;
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenEvent$Flag;
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel;
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$DeleteDream;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$DreamToDelete;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$FetchDreams;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$RestoreDream;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$SetSearchingState;
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent$ToggleBottomDeleteCancelSheetState;
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState;
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel;
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel$onEvent$2;
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent;
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModel;
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent;
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent$DeleteDream;
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent$DreamToDelete;
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent$LoadDreams;
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent$ToggleBottomDeleteCancelSheetState;
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel;
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel$onEvent$2;
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel$onEvent$4;
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel$onEvent$5;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$ChangeLucidityFrequency;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$ScheduleLucidityNotification;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$SetReminderTime;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$SetTimeRange;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$ToggleDreamJournalReminder;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$ToggleRealityCheckReminder;
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent$ToggleTimePickerForJournalReminder;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenState;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$2;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$3;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$4;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$5;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$7;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$8;
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenViewModel$onEvent$9;
import org.pelvolix.dreamjournalai.dream_statistics.StatisticEvent;
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenViewModel;
import org.pelvolix.dreamjournalai.dream_store.data.repository.BillingRepositoryImpl;
import org.pelvolix.dreamjournalai.dream_store.data.repository.BillingRepositoryImpl$1$1;
import org.pelvolix.dreamjournalai.dream_store.domain.StoreEvent;
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModel;
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent;
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel;
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord;
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent;
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent$GetDreams;
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent$GetRandomDream;
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel;
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel$onEvent$1;
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel$onEvent$2;
import org.koin.android.ext.koin.KoinExtKt$$ExternalSyntheticLambda1;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.logger.EmptyLogger;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import org.slf4j.helpers.Util;

/**
 * Each instance is bound to one branch for its whole life, since both fields are final and set
 * only in the constructor; a caller that needs two behaviours builds two instances.
 */
public final class UtilsKt$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 25 have their own cases, and any other value, such as the
     * 26 built in branch 11, runs the default branch.
     */
    public final int $r8$classId;
    /**
     * The captured object, whose type depends on the branch: a String in branch 0, a DiskLruCache
     * in branch 1, a view model in branches 16 to 25. Pairing an id with the wrong kind of object
     * fails at the cast with ClassCastException.
     */
    public final Object f$0;

    /**
     * The argument order is capture first and id second, the reverse of the field order; for
     * example, branch 11 passes the application object and 26 so that the default branch receives
     * it.
     */
    public UtilsKt$$ExternalSyntheticLambda0(Object capture, int classId) {
        this.$r8$classId = classId;
        this.f$0 = capture;
    }

    /**
     * Runs the branch chosen by $r8$classId on obj. Branches 1 and 13 ignore obj. Branches 3, 4,
     * 5, 7, 9 and 13 return a String, and all the others return Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A shared empty list, used only by branches 6 and 8 to leave the descriptor being built
        // with no annotations.
        EmptyList emptyList = EmptyList.INSTANCE;
        switch (this.$r8$classId) {
            // Gives the node the captured string as its content description and sets role value 5;
            // branch 2 does the same with the description taken from an ImageOptions.
            case 0: {
                SemanticsConfiguration semantics = (SemanticsConfiguration) obj;
                SemanticsPropertiesKt.setContentDescription(semantics, (String) this.f$0);
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, 5);
                return Unit.INSTANCE;
            }
            // Ignores its argument and only marks the captured cache as having journal errors;
            // nothing in this class ever clears the flag again.
            case 1: {
                ((DiskLruCache) this.f$0).hasJournalErrors = true;
                return Unit.INSTANCE;
            }
            // Unlike branch 0, this branch checks the receiver for null first, so a null receiver
            // fails here, naming $this$semantics, rather than inside the semantics setter.
            case 2: {
                SemanticsConfiguration semantics2 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(semantics2, ((ImageOptions) this.f$0).contentDescription);
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics2, 5);
                return Unit.INSTANCE;
            }
            // Renders one element for a collection's string form. An element that is the
            // collection itself prints as (this Collection), because String.valueOf on it would
            // call the same toString again and recurse without end. For example, a list holding 1
            // and itself renders its elements as 1 and (this Collection).
            case 3: {
                AbstractCollection collection = (AbstractCollection) this.f$0;
                return (obj != collection) ? String.valueOf(obj) : "(this Collection)";
            }
            // Renders one map entry as key=value and replaces a key or value that is the map
            // itself with (this Map), which stops the same recursion as in branch 3. For example,
            // an entry a to 1 gives a=1, and an entry a to the map gives a=(this Map).
            case 4: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                AbstractMap map = (AbstractMap) this.f$0;
                Object key = entry.getKey();
                StringBuilder text = new StringBuilder().append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return text.append(value == map ? "(this Map)" : String.valueOf(value)).toString();
            }
            // Turns one type projection into text. A null variance means a star projection and
            // prints *; any other variance gets a prefix added to the type's text.
            case 5: {
                KTypeProjection projection = (KTypeProjection) obj;
                Intrinsics.checkNotNullParameter(projection, "it");
                KVariance variance = projection.variance;
                String projectionText;
                if (variance == null) {
                    projectionText = "*";
                } else {
                    TypeReference type = projection.type;
                    // Falls back to String.valueOf when the type is null or asString gives null,
                    // so a null type prints as the text null.
                    if (type == null || (projectionText = type.asString(true)) == null) {
                        projectionText = String.valueOf(type);
                    }
                    // The mapping table turns the variance ordinal into cases 1 to 3. Case 1 keeps
                    // the bare type, case 2 adds the prefix in and case 3 adds the prefix out, so
                    // an out projection of kotlin.String reads out kotlin.String.
                    switch (TypeReference$WhenMappings.$EnumSwitchMapping$0[variance.ordinal()]) {
                        case 1:
                            break;
                        case 2:
                            projectionText = "in ".concat(projectionText);
                            break;
                        case 3:
                            projectionText = "out ".concat(projectionText);
                            break;
                        default:
                            throw new HttpException(0);
                    }
                }
                return projectionText;
            }
            case 6: {
                // Describes a polymorphic value as two elements, in this order: type, a string,
                // and value, a contextual descriptor whose name wraps the base class's simple
                // name. For example, a base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>.
                ClassSerialDescriptorBuilder buildSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) this.f$0;
                Intrinsics.checkNotNullParameter(polymorphicSerializer, "this$0");
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                ClassSerialDescriptorBuilder.element$default(buildSerialDescriptor, "type", StringSerializer.descriptor);
                ClassSerialDescriptorBuilder.element$default(buildSerialDescriptor, "value", StatusLine$Companion.buildSerialDescriptor$default("kotlinx.serialization.Polymorphic<" + ((ClassReference) polymorphicSerializer.baseClass).getSimpleName() + ">", SerialKind$CONTEXTUAL.INSTANCE, new SerialDescriptor[0]));
                buildSerialDescriptor.annotations = emptyList;
                return Unit.INSTANCE;
            }
            // Formats element i as name: serialName. For example, index 0 of a class whose first
            // property is id of type Int gives id: kotlin.Int. An index outside elementNames
            // throws ArrayIndexOutOfBoundsException from the array read.
            case 7: {
                int intValue = (Integer) obj;
                SerialDescriptorImpl descriptorImpl = (SerialDescriptorImpl) this.f$0;
                Intrinsics.checkNotNullParameter(descriptorImpl, "this$0");
                return descriptorImpl.elementNames[intValue] + ": " + descriptorImpl.elementDescriptors[intValue].getSerialName();
            }
            // Adds no elements and only clears annotations; the captured serializer is checked for
            // null but not otherwise used.
            case 8: {
                ClassSerialDescriptorBuilder buildClassSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter((ObjectSerializer) this.f$0, "this$0");
                Intrinsics.checkNotNullParameter(buildClassSerialDescriptor, "$this$buildSerialDescriptor");
                buildClassSerialDescriptor.annotations = emptyList;
                return Unit.INSTANCE;
            }
            // Uses the same name: serialName format as branch 7, but takes the element descriptor
            // from getElementDescriptor rather than from a direct array read.
            case 9: {
                int intValue2 = (Integer) obj;
                PluginGeneratedSerialDescriptor generatedDescriptor = (PluginGeneratedSerialDescriptor) this.f$0;
                Intrinsics.checkNotNullParameter(generatedDescriptor, "this$0");
                return generatedDescriptor.names[intValue2] + ": " + generatedDescriptor.getElementDescriptor(intValue2).getSerialName();
            }
            // Describes a triple as three elements named first, second and third, in that order,
            // each using the descriptor of the serializer for its position; the element order
            // fixes the index at which each value is written and read.
            case 10: {
                ClassSerialDescriptorBuilder buildClassSerialDescriptor2 = (ClassSerialDescriptorBuilder) obj;
                TripleSerializer tripleSerializer = (TripleSerializer) this.f$0;
                Intrinsics.checkNotNullParameter(tripleSerializer, "this$0");
                Intrinsics.checkNotNullParameter(buildClassSerialDescriptor2, "$this$buildClassSerialDescriptor");
                ClassSerialDescriptorBuilder.element$default(buildClassSerialDescriptor2, "first", tripleSerializer.aSerializer.getDescriptor());
                ClassSerialDescriptorBuilder.element$default(buildClassSerialDescriptor2, "second", tripleSerializer.bSerializer.getDescriptor());
                ClassSerialDescriptorBuilder.element$default(buildClassSerialDescriptor2, "third", tripleSerializer.cSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
            case 11: {
                // Sets up the Koin logger, declares the Android context and loads the app modules.
                KoinApplication koinApplication = (KoinApplication) obj;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                // INFO is both the logger's level and the threshold for the checks below, so with
                // this setup each compareTo check passes and both the init message and the timing
                // are logged.
                Level level = Level.INFO;
                Logger logger = new EmptyLogger(1);
                logger.level = level;
                Koin koin = koinApplication.koin;
                koin.logger = logger;
                DreamJournalAIApp dreamJournalAIApp = (DreamJournalAIApp) this.f$0;
                // The application object also serves as the Android context to declare.
                Intrinsics.checkNotNullParameter(dreamJournalAIApp, "androidContext");
                if (((Level) koin.logger.level).compareTo(level) <= 0) {
                    koin.logger.log(level, "[init] declare Android Context");
                }
                // Builds a second instance of this class with id 26 so that the default branch
                // fills a fresh module with the context definition. That module is loaded with
                // override allowed and before the six app modules below.
                UtilsKt$$ExternalSyntheticLambda0 contextDeclaration = new UtilsKt$$ExternalSyntheticLambda0(dreamJournalAIApp, 26);
                Module contextModule = new Module(false);
                contextDeclaration.invoke(contextModule);
                koin.loadModules(Util.listOf(contextModule), true, false);
                // The six app modules go in one list and load with the application's allowOverride
                // setting, not with the forced override used for the context module.
                List modules = CollectionsKt__CollectionsKt.listOf(new Module[]{AppModuleKt.appModule,
                        SignInModuleKt.signInModule, BillingModuleKt.billingModule,
                        NotificationModuleKt.notificationModule, AdMobModuleKt.adMobModule,
                        ViewModelModuleKt.viewModelModule});
                // Loading is timed only when the logger would print the result; the else path
                // loads the same list without timing it.
                int levelComparison = ((Level) koin.logger.level).compareTo(level);
                boolean allowOverride = koinApplication.allowOverride;
                if (levelComparison <= 0) {
                    // The start is a monotonic reading in nanoseconds relative to
                    // MonotonicTimeSource.zero, and elapsedNow_UwyO8pc turns it into a Duration.
                    long start = System.nanoTime() - MonotonicTimeSource.zero;
                    koin.loadModules(modules, allowOverride, false);
                    long elapsed = TimeSource$Monotonic$ValueTimeMark.elapsedNow_UwyO8pc(start);
                    // The count is the size of the map in instanceRegistry.methodName, read after
                    // the modules have loaded.
                    int definitionCount = ((ConcurrentHashMap) koin.instanceRegistry.methodName).size();
                    // The message starts from the count and the texts Started and definitions in,
                    // then adds the elapsed microseconds divided by 1000.0 and ms, so 2,500
                    // microseconds shows as 2.5 ms.
                    StringBuilder message = Scale$$ExternalSyntheticOutline0.m_2(definitionCount, "Started ", " definitions in ");
                    koin.logger.display(level,
                            message.append(Duration.toLong_impl(elapsed, DurationUnit.MICROSECONDS) / 1000.0).append(" ms").toString());
                } else {
                    koin.loadModules(modules, allowOverride, false);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Pairs each value with its index and adds the pairs as one column series.
                ColumnCartesianLayerModel$BuilderScope lineSeries = (ColumnCartesianLayerModel$BuilderScope) obj;
                // values must be a List of Number; the loop below casts each element, so an
                // element that is not a Number fails with ClassCastException.
                List values = (List) this.f$0;
                // The x values are the indices 0 to size minus 1, as floats. An empty list gives
                // no indices, and the step still appends an empty series.
                IntProgression indices = CollectionsKt__CollectionsKt.getIndices((Collection) values);
                ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(indices, 10));
                IntProgressionIterator indexIterator = indices.iterator();
                while (indexIterator.hasNext) {
                    arrayList.add(Float.valueOf(indexIterator.nextInt()));
                }
                // The y values go through intValue before becoming Float, so fractions are
                // dropped: a value of 7.9 is plotted as 7.0.
                ArrayList arrayList2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(values, 10));
                for (Number number : (Iterable<Number>) values) {
                    arrayList2.add(Float.valueOf(number.intValue()));
                }
                // Each call appends one series to the builder's list instead of replacing earlier
                // ones, so running it twice on one builder gives two series.
                ArrayList series = lineSeries.series;
                Iterator xIterator = arrayList.iterator();
                Iterator yIterator = arrayList2.iterator();
                ArrayList entries = new ArrayList(Math.min(CollectionsKt__IterablesKt.collectionSizeOrDefault(arrayList, 10),
                        CollectionsKt__IterablesKt.collectionSizeOrDefault(arrayList2, 10)));
                // Pairs x and y step by step and stops at the shorter list. Both lists come from
                // the same values, so every value gets an entry; for example, values 4 and 7 give
                // the entries (0, 4) and (1, 7).
                while (xIterator.hasNext() && yIterator.hasNext()) {
                    Number x = (Number) xIterator.next();
                    Number y = (Number) yIterator.next();
                    entries.add(new ColumnCartesianLayerModel$Entry(x, y));
                }
                series.add(entries);
                return Unit.INSTANCE;
            }
            // Ignores its argument and formats the captured map entry; for example, a word cat
            // with value 3 gives Word: cat, Total: 3.
            case 13: {
                Map.Entry entry2 = (Map.Entry) this.f$0;
                return "Word: " + ((DictionaryWord) entry2.getKey()).word + ", Total: " + entry2.getValue();
            }
            // Each purchase gets a fresh coroutine scope on the IO dispatcher and a launched job
            // that receives the repository and the purchase; invoke returns without waiting for
            // that job.
            case 14: {
                Purchase purchase = (Purchase) obj;
                Intrinsics.checkNotNullParameter(purchase, "purchase");
                ContextScope scope = JobKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
                BillingRepositoryImpl billingRepositoryImpl = (BillingRepositoryImpl) this.f$0;
                JobKt.launch$default(scope, null, null, new BillingRepositoryImpl$1$1(billingRepositoryImpl, purchase, null), 3);
                return Unit.INSTANCE;
            }
            case 15: {
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                // Stores the measured width in the captured int state. The packed size keeps the
                // width in its upper 32 bits, so shifting right by 32 yields it; for example, a
                // size of 300 by 120 stores 300.
                Intrinsics.checkNotNullParameter(coordinates, "layoutCoordinates");
                ((ParcelableSnapshotMutableIntState) this.f$0).setIntValue((int) (coordinates.getSize_YbymL2g() >> 32));
                return Unit.INSTANCE;
            }
            case 16: {
                RandomToolEvent event = (RandomToolEvent) obj;
                Intrinsics.checkNotNullParameter(event, "it");
                RandomDreamToolScreenViewModel randomDreamViewModel = (RandomDreamToolScreenViewModel) this.f$0;
                // GetDreams and GetRandomDream each launch their own job in the view model's
                // scope, so that work is cancelled when the view model is cleared; any other event
                // type reaches the throw below.
                if (event instanceof RandomToolEvent$GetDreams) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(randomDreamViewModel), null, null, new RandomDreamToolScreenViewModel$onEvent$1(randomDreamViewModel, null), 3);
                } else {
                    if (!(event instanceof RandomToolEvent$GetRandomDream)) {
                        throw new HttpException(0);
                    }
                    JobKt.launch$default(Lifecycle.getViewModelScope(randomDreamViewModel), null, null, new RandomDreamToolScreenViewModel$onEvent$2(randomDreamViewModel, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                MainScreenEvent event2 = (MainScreenEvent) obj;
                Intrinsics.checkNotNullParameter(event2, "it");
                MainScreenViewModel mainScreenViewModel = (MainScreenViewModel) this.f$0;
                // Every main screen event goes to a single launched job that receives the event,
                // so any branching on its type happens inside that job rather than here.
                JobKt.launch$default(Lifecycle.getViewModelScope(mainScreenViewModel), null, null, new MainScreenViewModel$onEvent$1(null, event2, mainScreenViewModel), 3);
                return Unit.INSTANCE;
            }
            case 18: {
                DreamListEvent event3 = (DreamListEvent) obj;
                Intrinsics.checkNotNullParameter(event3, "it");
                DreamJournalListViewModel listViewModel = (DreamJournalListViewModel) this.f$0;
                // Delete and restore go through launched jobs, while the other four event types
                // are handled right here without launching anything.
                if (event3 instanceof DreamListEvent$DeleteDream) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(listViewModel), null, null, new DreamJournalListViewModel$onEvent$1(listViewModel, event3, null), 3);
                } else if (event3 instanceof DreamListEvent$RestoreDream) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(listViewModel), null, null, new DreamJournalListViewModel$onEvent$2(listViewModel, null), 3);
                } else {
                    // Searching state, sheet toggle and dream to delete each replace the state
                    // with a copy that changes one field. The first reads the current value
                    // through the mutable flow, the next two through the read-only
                    // dreamJournalListState.
                    StateFlowImpl mutableStateFlow = listViewModel._dreamJournalListState;
                    if (event3 instanceof DreamListEvent$SetSearchingState) {
                        mutableStateFlow.updateState(null, DreamJournalListState.copy$default((DreamJournalListState) mutableStateFlow.getValue(), null, false, null, null, ((DreamListEvent$SetSearchingState) event3).state, 127));
                    } else {
                        ReadonlyStateFlow dreamJournalListState = listViewModel.dreamJournalListState;
                        if (event3 instanceof DreamListEvent$ToggleBottomDeleteCancelSheetState) {
                            DreamJournalListState value2 = DreamJournalListState.copy$default((DreamJournalListState) dreamJournalListState.getValue(), null, ((DreamListEvent$ToggleBottomDeleteCancelSheetState) event3).bottomDeleteCancelSheetState, null, null, false, 253);
                            mutableStateFlow.updateState(null, value2);
                        } else if (event3 instanceof DreamListEvent$DreamToDelete) {
                            DreamJournalListState value3 = DreamJournalListState.copy$default((DreamJournalListState) dreamJournalListState.getValue(), null, false, ((DreamListEvent$DreamToDelete) event3).dream, null, false, 251);
                            mutableStateFlow.updateState(null, value3);
                        } else {
                            if (!(event3 instanceof DreamListEvent$FetchDreams)) {
                                throw new HttpException(0);
                            }
                            // FetchDreams reloads with the order type held in the current state,
                            // so the list keeps its sort.
                            listViewModel.getDreams(((DreamJournalListState) dreamJournalListState.getValue()).orderType);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // Statistic events are passed unchanged to the view model's own onEvent; branch 23
                // does the same for store events.
                StatisticEvent event4 = (StatisticEvent) obj;
                Intrinsics.checkNotNullParameter(event4, "it");
                ((DreamStatisticScreenViewModel) this.f$0).onEvent(event4);
                return Unit.INSTANCE;
            }
            case 20: {
                // Most notification events first write the new setting into the screen state and
                // then launch jobs for the rest of the work. The time picker toggle only makes the
                // picker visible, and ScheduleLucidityNotification only launches a job.
                NotificationEvent event5 = (NotificationEvent) obj;
                Intrinsics.checkNotNullParameter(event5, "it");
                NotificationScreenViewModel notificationViewModel = (NotificationScreenViewModel) this.f$0;
                StateFlowImpl mutableStateFlow6 = notificationViewModel._notificationScreenState;
                if (event5 instanceof NotificationEvent$ToggleRealityCheckReminder) {
                    mutableStateFlow6.updateState(null, NotificationScreenState.copy$default((NotificationScreenState) mutableStateFlow6.getValue(), ((NotificationEvent$ToggleRealityCheckReminder) event5).lucidityNotification, false, 0, null, 0.0F, 0.0F, 126));
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$1(notificationViewModel, event5, null), 3);
                } else if (event5 instanceof NotificationEvent$ChangeLucidityFrequency) {
                    // A frequency change starts two separate jobs with the same event; they run
                    // independently, so their relative order is not fixed.
                    mutableStateFlow6.updateState(null, NotificationScreenState.copy$default((NotificationScreenState) mutableStateFlow6.getValue(), false, false, ((NotificationEvent$ChangeLucidityFrequency) event5).lucidityFrequency, null, 0.0F, 0.0F, 119));
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$2(notificationViewModel, event5, null), 3);
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$3(notificationViewModel, event5, null), 3);
                } else if (event5 instanceof NotificationEvent$SetReminderTime) {
                    NotificationScreenState value6 = (NotificationScreenState) mutableStateFlow6.getValue();
                    NotificationEvent$SetReminderTime setReminderTime = (NotificationEvent$SetReminderTime) event5;
                    // The stored reminder time is display text in h:mm a form; for example, 21:05
                    // becomes 9:05 PM, with the AM/PM marker following the default locale.
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mm a");
                    String format = setReminderTime.javaTime.format(formatter);
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    mutableStateFlow6.updateState(null, NotificationScreenState.copy$default(value6, false, false, 0, format, 0.0F, 0.0F, 111));
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$4(notificationViewModel, event5, null), 3);
                } else if (event5 instanceof NotificationEvent$ToggleDreamJournalReminder) {
                    mutableStateFlow6.updateState(null, NotificationScreenState.copy$default((NotificationScreenState) mutableStateFlow6.getValue(), false, ((NotificationEvent$ToggleDreamJournalReminder) event5).dreamReminder, 0, null, 0.0F, 0.0F, 125));
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$5(notificationViewModel, event5, null), 3);
                } else if (event5 instanceof NotificationEvent$ToggleTimePickerForJournalReminder) {
                    ((NotificationScreenState) mutableStateFlow6.getValue()).dreamJournalReminderTimePickerState.setVisible$core_release(true);
                } else if (event5 instanceof NotificationEvent$SetTimeRange) {
                    // Unlike the other branches, the time range is written with a compareAndSet
                    // loop. If another update lands between the read and the write, the loop reads
                    // again and retries, so that update is kept. The range's start and inclusive
                    // end fill the two float fields.
                    Object value;
                    NotificationScreenState state;
                    ClosedFloatRange range;
                    do {
                        value = mutableStateFlow6.getValue();
                        state = (NotificationScreenState) value;
                        range = ((NotificationEvent$SetTimeRange) event5).range;
                    } while (!mutableStateFlow6.compareAndSet(value, NotificationScreenState.copy$default(state, false, false, 0, null, range._start, range._endInclusive, 31)));
                    // As with frequency changes, two independent jobs follow the range update.
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$7(notificationViewModel, event5, null), 3);
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$8(notificationViewModel, event5, null), 3);
                } else {
                    // ScheduleLucidityNotification is a single object and is matched with equals;
                    // an event that matches none of the branches reaches the throw.
                    if (!event5.equals(NotificationEvent$ScheduleLucidityNotification.INSTANCE)) {
                        throw new HttpException(0);
                    }
                    JobKt.launch$default(Lifecycle.getViewModelScope(notificationViewModel), null, null, new NotificationScreenViewModel$onEvent$9(notificationViewModel, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                NightmareEvent event6 = (NightmareEvent) obj;
                Intrinsics.checkNotNullParameter(event6, "it");
                DreamNightmareScreenViewModel nightmareViewModel = (DreamNightmareScreenViewModel) this.f$0;
                // Every nightmare event, including choosing a dream to delete and toggling the
                // sheet, is handled inside a job launched in the view model's scope, not by a
                // direct state write as in branch 18.
                if (event6 instanceof NightmareEvent$LoadDreams) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(nightmareViewModel), null, null, new DreamNightmareScreenViewModel$onEvent$1(nightmareViewModel, null), 3);
                } else if (event6 instanceof NightmareEvent$DeleteDream) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(nightmareViewModel), null, null, new DreamNightmareScreenViewModel$onEvent$2(nightmareViewModel, event6, null), 3);
                } else if (event6 instanceof NightmareEvent$DreamToDelete) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(nightmareViewModel), null, null, new DreamNightmareScreenViewModel$onEvent$4(nightmareViewModel, event6, null), 3);
                } else {
                    if (!(event6 instanceof NightmareEvent$ToggleBottomDeleteCancelSheetState)) {
                        throw new HttpException(0);
                    }
                    JobKt.launch$default(Lifecycle.getViewModelScope(nightmareViewModel), null, null, new DreamNightmareScreenViewModel$onEvent$5(nightmareViewModel, event6, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                SymbolEvent event7 = (SymbolEvent) obj;
                Intrinsics.checkNotNullParameter(event7, "it");
                DictionaryScreenViewModel dictionaryScreenViewModel = (DictionaryScreenViewModel) this.f$0;
                // As in branch 17, one job receives each symbol event and does any branching on
                // it.
                JobKt.launch$default(Lifecycle.getViewModelScope(dictionaryScreenViewModel), null, null, new DictionaryScreenViewModel$onEvent$1(null, event7, dictionaryScreenViewModel), 3);
                return Unit.INSTANCE;
            }
            case 23: {
                StoreEvent storeEvent = (StoreEvent) obj;
                Intrinsics.checkNotNullParameter(storeEvent, "it");
                ((StoreScreenViewModel) this.f$0).onEvent(storeEvent);
                return Unit.INSTANCE;
            }
            case 24: {
                FullScreenEvent$Flag event8 = (FullScreenEvent$Flag) obj;
                Intrinsics.checkNotNullParameter(event8, "it");
                FullScreenViewModel fullScreenViewModel = (FullScreenViewModel) this.f$0;
                if (!(event8 instanceof FullScreenEvent$Flag)) {
                    throw new HttpException(0);
                }
                // The flag event and the view model are handed together to one launched job.
                JobKt.launch$default(Lifecycle.getViewModelScope(fullScreenViewModel), null, null, new FullScreenViewModel$onEvent$1(event8, fullScreenViewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 25: {
                FavoriteEvent event9 = (FavoriteEvent) obj;
                Intrinsics.checkNotNullParameter(event9, "it");
                DreamFavoriteScreenViewModel favoriteViewModel = (DreamFavoriteScreenViewModel) this.f$0;
                // Favorite events follow the same pattern as branch 21, with an added RestoreDream
                // case; each of the five types launches its own job.
                if (event9 instanceof FavoriteEvent$LoadDreams) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(favoriteViewModel), null, null, new DreamFavoriteScreenViewModel$onEvent$1(favoriteViewModel, null), 3);
                } else if (event9 instanceof FavoriteEvent$DeleteDream) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(favoriteViewModel), null, null, new DreamFavoriteScreenViewModel$onEvent$2(favoriteViewModel, event9, null), 3);
                } else if (event9 instanceof FavoriteEvent$RestoreDream) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(favoriteViewModel), null, null, new DreamFavoriteScreenViewModel$onEvent$3(favoriteViewModel, null), 3);
                } else if (event9 instanceof FavoriteEvent$DreamToDelete) {
                    JobKt.launch$default(Lifecycle.getViewModelScope(favoriteViewModel), null, null, new DreamFavoriteScreenViewModel$onEvent$4(favoriteViewModel, event9, null), 3);
                } else {
                    if (!(event9 instanceof FavoriteEvent$ToggleBottomDeleteCancelSheetState)) {
                        throw new HttpException(0);
                    }
                    JobKt.launch$default(Lifecycle.getViewModelScope(favoriteViewModel), null, null, new DreamFavoriteScreenViewModel$onEvent$5(favoriteViewModel, event9, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Declares the Android context as a singleton; an Application is also bound as Context.
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                Context context = (Context) this.f$0;
                // createdAtStart is read once from the module. When it is set, the new singleton
                // factory also goes on the module's eager list, so Koin creates it at start rather
                // than on first request.
                boolean createdAtStart = module._createdAtStart;
                // An Application is registered under Application with Context as a second type, so
                // one singleton answers requests for either; any other Context is registered only
                // as Context.
                if (context instanceof Application) {
                    KoinExtKt$$ExternalSyntheticLambda1 externalSyntheticLambda1 = new KoinExtKt$$ExternalSyntheticLambda1(context, 0);
                    ClassReference applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
                    StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
                    BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, applicationClass, null, externalSyntheticLambda1, Kind.Singleton);
                    // Month$EnumUnboxingLocalUtility.m receives the definition and the module and
                    // returns the factory used below.
                    SingleInstanceFactory singleInstanceFactory = Month$EnumUnboxingLocalUtility.m(beanDefinition, module);
                    if (createdAtStart) {
                        module.eagerInstances.add(singleInstanceFactory);
                    }
                    ClassReference contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                    // Adding Context to secondaryTypes and putting the same factory into mappings,
                    // under the key built next, lets a lookup for Context find the Application
                    // singleton.
                    beanDefinition.secondaryTypes = CollectionsKt.plus((Collection) beanDefinition.secondaryTypes, contextClass);
                    // The key joins Context's full class name and the root scope qualifier with
                    // ::.
                    String mapping = KClassExtKt.getFullName(contextClass) + "::" + rootScopeQualifier;
                    Intrinsics.checkNotNullExpressionValue(mapping, "toString(...)");
                    module.mappings.put(mapping, singleInstanceFactory);
                } else {
                    // Lambda variant 1 wraps a plain context; this path adds neither a secondary
                    // type nor an extra mapping.
                    KoinExtKt$$ExternalSyntheticLambda1 externalSyntheticLambda12 = new KoinExtKt$$ExternalSyntheticLambda1(context, 1);
                    ClassReference contextClass2 = Reflection.getOrCreateKotlinClass(Context.class);
                    StringQualifier rootScopeQualifier2 = ScopeRegistry.rootScopeQualifier;
                    SingleInstanceFactory singleInstanceFactory2 = Month$EnumUnboxingLocalUtility.m(new BeanDefinition(rootScopeQualifier2, contextClass2, null, externalSyntheticLambda12, Kind.Singleton), module);
                    if (createdAtStart) {
                        module.eagerInstances.add(singleInstanceFactory2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
