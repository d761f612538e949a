# Run by Maven: unpacks AARs, makes R with aapt, builds the JNI libraries. $1: the JDK.
set -e
t=target; d=$t/dependency
mkdir -p $t/aar $t/gen $t/test-classes/com/android/tools $t/lib
rs=; pk=
for a in $d/compile/*.aar; do
  x=$t/aar/$(basename $a .aar); unzip -qo $a -d $x; unzip -qo $x/classes.jar -d $t/classes
  [ -d $x/res ] && rs="$rs -S $x/res"
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)"
done
for a in $d/test/*.aar; do unzip -qo $a classes.jar -d $t/m; unzip -qo $t/m/classes.jar -d $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $rs -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.ap_ --extra-packages ${pk#:}
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
echo android_resource_apk=$PWD/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
for c in src/main/cpp/*.cpp; do g++ -shared -fPIC -I$1/include -I$1/include/linux $c -o $t/lib/lib$(basename $c .cpp).so; done
