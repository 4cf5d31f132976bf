#!/bin/sh
# Run by Maven: makes R and resources.ap_ with Debian's aapt.
set -e
cd target; mkdir -p gen; S= P=
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/' {} +; S="$S -S $d/res"; }
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J gen -F resources.ap_
javac -d classes $(find gen -name R.java)
