/*
 * Background task that moves stored resource files into language-specific folders. run decodes the
 * first stored preference value as JSON and reads its language; with a language present, it lists
 * the first top-level storage folder. Children named settings, aggregator, translations or
 * tcf-declarations are relocated into a folder suffixed with that language, and any other child is
 * renamed with a long suffix before its original path is deleted. Any exception during this
 * deletes the whole storage root.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

public final class TranslationsCleaner extends BaseTask {
   public final Storage storage;
   public final List sections;

   public TranslationsCleaner(StorageInfo info, TaskOptions options, Storage storage) {
      super(8, info);
      this.storage = storage;
      // Only these four entry names are relocated; every other entry under the root goes to
      // deleteOldFile.
      this.sections = ListFactory.of(new String[]{"settings", "aggregator", "translations", "tcf-declarations"});
   }

   public static String createSuffix() {
      // Joins a generated number range with "@#$" separators into one long name suffix, built
      // again on every call.
      return StringUtils.join(new SequenceBuilder().range(13, 1800).build(), "@#$");
   }

   @Override
   public final void run() {
      Storage storage = this.storage;
      try {
         // Only the first entry's value is examined; a LinkedHashMap keeps insertion order, so
         // this is the first entry added.
         LinkedHashMap map = ((PreferencesWrapper)this.info.preferences).readAll();
         if (!map.isEmpty()) {
            String value = (String)((Map.Entry)CollectionsKt.A((Iterable)map.entrySet())).getValue();
            if (!StringsKt.F(value)) {
               JsonCodec json = JsonProvider.json;
               // A value that fails to decode throws into the catch below, which deletes the
               // storage root.
               kotlinx.serialization.json.b languageElement = (kotlinx.serialization.json.b)((kotlinx.serialization.json.c)json.decode(value,
                       (KSerializer)SerializerLookup.serializer(json.serializersModule, ReflectionHelper.classOf(kotlinx.serialization.json.c.class)))).get("language");
               String language;
               if (languageElement != null) {
                  // A missing language key leaves language null, and the task then does nothing.
                  language = JsonElements.primitive(languageElement).getContent();
               } else {
                  language = null;
               }

               if (language != null && !StringsKt.F(language)) {
                  List roots = ((FileSystem)storage).list("");
                  if (roots != null && !roots.isEmpty()) {
                     // Only the first listed root folder is processed.
                     String root = (String)CollectionsKt.B(roots);
                     List entries = ((FileSystem)storage).list(root);
                     if (entries != null && !entries.isEmpty()) {
                        for (String entry : (List<String>)entries) {
                           if (this.sections.contains(entry)) {
                              // E.g. root r, entry translations and language en:
                              // r/translations/name moves to r/translations-en/name plus the
                              // suffix.
                              this.relocateFile(root + "/" + entry, language);
                              continue;
                           }
                           this.deleteOldFile(root + "/" + entry);
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any failure, including one inside relocation or deletion, removes everything under the
         // storage root.
         FileUtil.deleteRecursively(((FileSystem)storage).getRoot());
      }

   }

   /**
    * Only the first file in the folder is handled: it is moved to a suffixed name in the same
    * folder, and then its original path is deleted through java.io.File.
    */
   public final void deleteOldFile(String path) {
      FileSystem fileSystem = (FileSystem)this.storage;
      List files = fileSystem.list(path);
      if (files != null) {
         String name = (String)CollectionsKt.firstOrNull(files);
         if (name != null) {
            String filePath = CommonHelper.concat(path, "/", name);
            fileSystem.move(filePath, StringUtils.concat(path, "/", name, createSuffix()));
            (new File(fileSystem.getRoot(), filePath)).delete();
         }
      }

   }

   public final void relocateFile(String path, String language) {
      FileSystem fileSystem = (FileSystem)this.storage;
      List files = fileSystem.list(path);
      if (files != null) {
         String name = (String)CollectionsKt.firstOrNull(files);
         if (name != null) {
            String targetDir = CommonHelper.concat(path, "-", language);
            String source = CommonHelper.concat(path, "/", name);
            String target = targetDir + "/" + name + createSuffix();
            (new File(fileSystem.getRoot(), targetDir)).mkdirs();
            fileSystem.move(source, target);
            fileSystem.delete(path);
         }
      }

   }
}
