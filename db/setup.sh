#!/bin/bash
# MariaDB, from Debian's packages, stands in for the MySQL server that a and b connect to:
# installs it when missing, starts it on 127.0.0.1:3306, lets root log in with the code's password
# and loads schema.sql. Running it again does no harm.
set -e
cd "$(dirname "$0")/.."
if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb -u root -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('your_password')"
mariadb -u root < schema.sql
